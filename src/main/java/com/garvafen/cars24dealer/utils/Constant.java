/*
 * Fixed key names for saved login state and credentials, shared so readers and writers match.
 */
package com.garvafen.cars24dealer.utils;

public class Constant {
    public static final String IS_LOGGED_IN = "isloggedin";
    public static final String IS_REMEMBERED = "isremembered";
    public static final String LOGIN_ID = "login_id";
    public static final String USER_ID = "user_id";
    public static final String LOGIN_PASSWORD = "login_pass";
}
