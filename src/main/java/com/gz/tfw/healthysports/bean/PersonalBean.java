/*
 * A plain holder for one menu row. Every field stays null or 0 until its setter is called, so a
 * row fills in only the values it shows.
 */
package com.gz.tfw.healthysports.bean;

import android.graphics.Bitmap;

/**
 * One row of the profile menus: name, icon, value on the right and an avatar.
 */
public class PersonalBean {
    private String personName;
    /**
     * An int icon id, which is 0 while unset.
     */
    private int leftPersonImg;
    private String personRightName;
    /**
     * avater holds the avatar as a string and userBitmap holds an already decoded image. The two
     * are independent, and setting one does not fill the other.
     */
    private String avater;
    private Bitmap userBitmap;

    public String getPersonName() { return personName; }
    public void setPersonName(String personName) { this.personName = personName; }
    public int getLeftPersonImg() { return leftPersonImg; }
    public void setLeftPersonImg(int leftPersonImg) { this.leftPersonImg = leftPersonImg; }
    public String getPersonRightName() { return personRightName; }
    public void setPersonRightName(String personRightName) { this.personRightName = personRightName; }
    public String getAvater() { return avater; }
    public void setAvater(String avater) { this.avater = avater; }
    public Bitmap getUserBitmap() { return userBitmap; }
    public void setUserBitmap(Bitmap userBitmap) { this.userBitmap = userBitmap; }
}
