/*
 * Reads typed values from a JSONObject without throwing. A missing key, or a value that cannot
 * convert, yields a default: "" for strings, 0 for ints, 0.0 for doubles, and false for booleans.
 * Each getter also prints the tag and the returned value to standard output.
 */
package com.garvafen.cars24dealer.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponseParser {
    public static String getkeyValue_Str(JSONObject jsonObject, String tag) {
        String key_value = "";
        if (jsonObject.has(tag)) {
            try {
                // Surrounding whitespace is trimmed; for example, " abc " returns "abc".
                key_value = jsonObject.getString(tag).trim();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println(tag + "=====" + key_value);
        return key_value;
    }

    public static int getkeyValue_Int(JSONObject jsonObject, String tag) {
        int key_value = 0;
        if (jsonObject.has(tag)) {
            try {
                // org.json converts numeric strings, so a stored "7" returns 7 while a stored "x"
                // falls back to 0.
                key_value = jsonObject.getInt(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println(tag + "=====" + key_value);
        return key_value;
    }

    public static double getkeyValue_Double(JSONObject jsonObject, String tag) {
        double key_value = 0.0;
        if (jsonObject.has(tag)) {
            try {
                key_value = jsonObject.getDouble(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println(tag + "=====" + key_value);
        return key_value;
    }

    public static boolean getkeyValue_bool(JSONObject jsonObject, String tag) {
        boolean key_value = false;
        if (jsonObject.has(tag)) {
            try {
                // org.json accepts the strings "true" and "false" here in any letter case;
                // anything else returns false.
                key_value = jsonObject.getBoolean(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println(tag + "=====" + key_value);
        return key_value;
    }
}
