/*
 * Wraps one private SharedPreferences file that holds strings, the night-mode flag, the search
 * history and serialized objects. The search history is stored as a JSON array string, and objects
 * are stored as Java-serialized bytes encoded in Base64. Every write uses apply, so it reaches
 * disk later but later reads in the process see it at once. Instance methods and static methods
 * reach the same file through sp.
 */
package com.jalravio.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储：字符串、对象（序列化后Base64）、夜间模式、搜索记录
 */
public class Storageutil {
    public static final String NAME = "jalravio";
    public static final String NIGHT = "isNight";
    public static final String SEARCH = "searchInfo";
    public static Storageutil instance = new Storageutil();

    public static Storageutil newInstance() {
        return instance;
    }

    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String readString(Context context, String key) {
        // A missing key reads as an empty string, so callers cannot tell an absent key from a
        // stored empty value.
        return sp(context).getString(key, "");
    }

    public void writeString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public void writeNight(Context context, boolean night) {
        sp(context).edit().putBoolean(NIGHT, night).apply();
    }

    public static boolean readNight(Context context) {
        return sp(context).getBoolean(NIGHT, false);
    }

    /**
     * 搜索记录，最新的在前；没有记录时为空列表
     */
    public List<String> getInfo(Context context) {
        List<String> list = new ArrayList<>();
        try {
            // The "[]" default makes the first read return an empty list. A stored value that
            // cannot be parsed goes into the catch, and the list returned holds only the entries
            // added before the failure.
            JSONArray array = new JSONArray(sp(context).getString(SEARCH, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveInfo(List<String> list, Context context) {
        // Stores the list in the given order and replaces the whole previous history.
        sp(context).edit().putString(SEARCH, new JSONArray(list).toString()).apply();
    }

    public static void setObjectToShare(Context context, Object object, String key) {
        // A null object removes the key, so a later getObjectFromShare returns null.
        if (object == null) {
            sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The object must be Serializable. Otherwise writeObject throws, the exception is only
            // printed, and the previously stored value stays unchanged.
            out.writeObject(object);
            out.close();
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getObjectFromShare(Context context, String key) {
        String value = sp(context).getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            // The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
            // assignment, not here. Decoding or class-loading errors return null.
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
