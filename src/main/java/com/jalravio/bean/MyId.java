/*
 * A bare id holder whose accessors and toString all read one public int field.
 */
package com.jalravio.bean;

/**
 * 批量删除时提交的条目id，toString 即 {"id":N}
 */
public class MyId {
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "{\"id\":" + id + "}";
    }
}
