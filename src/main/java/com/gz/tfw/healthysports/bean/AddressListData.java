/*
 * Carries one saved address as plain fields with getters and setters. Because it is Serializable,
 * the whole object can travel as an Intent extra.
 */
package com.gz.tfw.healthysports.bean;

import java.io.Serializable;

/**
 * One delivery address; passed between screens as a Serializable extra.
 */
public class AddressListData implements Serializable {
    /**
     * The address id as given in the answer. It is 0 until set.
     */
    private int id;
    /**
     * The fields consignee through address match the keys that AddAddressActivity sends to the
     * address update endpoint, so a form field and its stored value share one name.
     */
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
