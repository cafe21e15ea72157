/*
 * Callback contract: one method receives a text reply, the other receives a Volley failure.
 */
package com.garvafen.cars24dealer.utils;

import com.android.volley.VolleyError;

public interface ServerResponse {
    void notifySuccess(int requestType, String response);
    void notifyError(int requestType, VolleyError error);
}
