package com.garvafen.cars24dealer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, such as the signed-in dealer's "user_id".
 */
public class UserPreferences {
    private static UserPreferences userPreferences = new UserPreferences();

    public static UserPreferences getUserPreferences() {
        return userPreferences;
    }

    /**
     * Null when the key is not stored.
     */
    public String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * A null value removes the key.
     */
    public void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("dealer", Context.MODE_PRIVATE);
    }
}
