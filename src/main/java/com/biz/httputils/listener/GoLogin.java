/*
 * A one-method hook; the implementor decides how the user gets to login.
 */
package com.biz.httputils.listener;

/**
 * Sends the user to the login screen when the session has expired (error code 101).
 */
public interface GoLogin {
    void goLogin();
}
