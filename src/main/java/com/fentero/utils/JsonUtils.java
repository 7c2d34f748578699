/*
 * Builds the JSON message sent to a uni-app callback: a numeric code and, when given, its data.
 */
package com.fentero.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String toJson(int code) {
        return toJson(code, null);
    }

    public static String toJson(int code, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data);
        } catch (JSONException e) {
            LogUtils.e("toJson:e>>" + e.getMessage());
        }
        return json.toString();
    }
}
