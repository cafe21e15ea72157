package com.garvafen.cars24dealer.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Posts a screen's parameters as a form with Volley and hands the reply to its listener on the main
 * thread. The system property "dealer.api" (e.g. http://127.0.0.1:8080), when set, replaces the
 * scheme and host of every URL.
 */
public class CommonJSON {
    private ServerResponse listener;
    private RequestQueue requestQueue;

    public CommonJSON(ServerResponse listener, Context context) {
        this.listener = listener;
        requestQueue = Volley.newRequestQueue(context);
    }

    public void postMapObject(final int requestType, String url, final Map<String, String> params) {
        StringRequest request = new StringRequest(Request.Method.POST, apiUrl(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.notifySuccess(requestType, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.notifyError(requestType, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        requestQueue.add(request);
    }

    static String apiUrl(String url) {
        String api = System.getProperty("dealer.api");
        return api == null ? url : url.replaceFirst("^https?://[^/]+", api);
    }
}
