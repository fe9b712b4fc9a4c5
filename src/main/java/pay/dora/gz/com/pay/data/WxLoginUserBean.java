/*
 * A plain holder for the WeChat user that WXShareOrLogin's user request fills and passes to
 * IWechatUser. Its getters and setters only read and write the matching field.
 */
package pay.dora.gz.com.pay.data;

/**
 * The WeChat user from sns/userinfo; origin names the app that signed in.
 */
public class WxLoginUserBean {
    private String openid;
    private String unionid;
    private String nickname;
    /**
     * The only numeric field; it stays 0 when the response has no sex value, because an int field
     * defaults to 0.
     */
    private int sex;
    private String headimgurl;
    private String origin;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getOrigin() { return origin; }
    public void setOrigin(String origin) { this.origin = origin; }
}
