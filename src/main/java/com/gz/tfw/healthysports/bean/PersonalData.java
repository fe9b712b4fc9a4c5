package com.gz.tfw.healthysports.bean;

/**
 * Answer of sso/unite_user_info: data is the user's profile.
 */
public class PersonalData {
    private PersonalInfoBean data;

    public PersonalInfoBean getData() { return data; }
    public void setData(PersonalInfoBean data) { this.data = data; }
}
