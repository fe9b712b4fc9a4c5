/*
 * Holds the profile fields from the user-info answer. By extending DataSupport, it can be saved to
 * and loaded from the LitePal database, which maps each field to a column. The snake-case names
 * such as nick_name and body_weight therefore serve both as answer keys and as column names, and
 * renaming one changes the stored schema.
 */
package com.gz.tfw.healthysports.bean;

import org.litepal.crud.DataSupport;

/**
 * The user's profile, from sso/unite_user_info, kept in LitePal.
 */
public class PersonalInfoBean extends DataSupport {
    private String nick_name;
    private String avatar;
    private int sex;
    private String birth;
    /**
     * height and body_weight are floats whose unit is not fixed by this class.
     */
    private float height;
    private float body_weight;
    private String phone;

    /**
     * Overrides the LitePal row id accessor with public access, so code outside the class can read
     * the id. It returns the superclass value unchanged.
     */
    @Override
    public long getBaseObjId() { return super.getBaseObjId(); }

    public String getNick_name() { return nick_name; }
    public void setNick_name(String nick_name) { this.nick_name = nick_name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getBirth() { return birth; }
    public void setBirth(String birth) { this.birth = birth; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getBody_weight() { return body_weight; }
    public void setBody_weight(float body_weight) { this.body_weight = body_weight; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
