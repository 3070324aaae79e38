/*
 * Serializable holder for a login type and five strings, with a no-argument constructor, getters,
 * setters and a toString that prints every field. loginType defaults to 0 and each string to null
 * until a setter or deserialization fills it.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class MyUser implements Serializable {
    public int loginType;

    public String name;
    /**
     * The getter and setter carry the same spelling, so a rename has to change the field,
     * getMoblie and setMoblie together.
     */
    public String moblie;
    public String userName;
    public String imageUrl;
    public String toke;

    public MyUser() {
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getToke() {
        return toke;
    }

    public void setToke(String toke) {
        this.toke = toke;
    }

    @Override
    public String toString() {
        return "MyUser{" +
                "loginType=" + loginType +
                ", name='" + name + '\'' +
                ", moblie='" + moblie + '\'' +
                ", userName='" + userName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", toke='" + toke + '\'' +
                '}';
    }
}
