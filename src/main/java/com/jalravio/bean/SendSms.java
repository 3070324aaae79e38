/*
 * Holds three strings, msg, MD5Code and S, with getters and setters. Unlike KeCheng, Kemu and
 * MyUser, it is not Serializable.
 */
package com.jalravio.bean;

public class SendSms {
    public String msg;
    public String MD5Code;
    public String S;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMD5Code() {
        return MD5Code;
    }

    public void setMD5Code(String MD5Code) {
        this.MD5Code = MD5Code;
    }

    public String getS() {
        return S;
    }

    public void setS(String s) {
        S = s;
    }
}
