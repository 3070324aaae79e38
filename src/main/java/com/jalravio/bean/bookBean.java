/*
 * Pairs a lookup key with a stored JSON string as one cache record; Dbutils_Http finds rows whose
 * key equals a request URL joined with its parameters, then returns the Json text.
 */
package com.jalravio.bean;

import java.io.Serializable;

public class bookBean implements Serializable {
    /*
     * 储存json数据
     * */

    public int id;
    public String Json;
    /**
     * Defaults to "" rather than null.
     */
    public String key="";



    public String getJson() {
        return Json;
    }

    public void setJson(String json) {
        Json = json;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "bookBean{" +
                "Json='" + Json + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
