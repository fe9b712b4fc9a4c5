/*
 * Maps the login answer as data.token. A caller reads getData().getToken(), and the outer data is
 * null when the answer lacks it.
 */
package com.gz.tfw.healthysports.bean;

/**
 * Answer of sso/unite_login: data carries the app token.
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String token;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
