/*
 * Takes no arguments and returns nothing, so the listener learns only that a login is needed.
 */
package com.lanreto.networklib;

/**
 * Called when the server answers with the relogin code.
 */
public interface LoginCallBack {
    void needLogin();
}
