/*
 * Wraps the list of delivery addresses in a single data field that maps directly onto the answer.
 */
package com.gz.tfw.healthysports.bean;

import java.util.List;

/**
 * Answer of sso/address_list.
 */
public class AddressListBean {
    private List<AddressListData> data;

    public List<AddressListData> getData() { return data; }
    public void setData(List<AddressListData> data) { this.data = data; }
}
