/*
 * Login result holding an int status and a token string. The no-argument constructor leaves status
 * 0 and token null; the two-argument constructor sets both.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 登录结果
 */
public class LoginResultBean {

    private int status;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int status, String token) {
        this.status = status;
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
