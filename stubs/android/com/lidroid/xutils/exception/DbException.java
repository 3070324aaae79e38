// Replacement for xUtils 2's DbException (see DbUtils.java).
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
