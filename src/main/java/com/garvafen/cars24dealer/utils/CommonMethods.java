/*
 * Checks strings against Android's built-in email and phone patterns; matches() requires the whole
 * string to fit.
 */
package com.garvafen.cars24dealer.utils;

import android.util.Patterns;

public class CommonMethods {

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidMobile(String mobile) {
        return Patterns.PHONE.matcher(mobile).matches();
    }
}
