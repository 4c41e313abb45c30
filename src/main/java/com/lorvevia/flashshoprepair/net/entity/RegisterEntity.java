/*
 * Holds the phone-registration result: user_id, token and phone, each bound by Gson by name and
 * null if missing.
 */
package com.lorvevia.flashshoprepair.net.entity;

/**
 * 手机号注册
 */
public class RegisterEntity {

    private String user_id;
    private String token;
    private String phone;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
