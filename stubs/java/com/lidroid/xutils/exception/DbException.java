// Small stand-in for the xUtils DB API, written for this project (not the xUtils library itself).
package com.lidroid.xutils.exception;

/** Checked exception thrown by every DbUtils operation; wraps SQLite and reflection failures. */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
