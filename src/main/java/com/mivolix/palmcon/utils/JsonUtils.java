/*
 * Reads fields from a server JSON response string, parsing the text anew on every call. Each
 * getter catches JSONException and returns a default of false, -404, an empty string or 0, so a
 * default value may also mean a failed parse. getSourceUrl chains them: it checks the success
 * code, reads the nested data object as text, then reads sourceUrl from that text.
 */
package com.mivolix.palmcon.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回值JSON字符串处理
 *
 */
public class JsonUtils {

    public static boolean isSuccess(String response) {
        boolean result = false;
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code"); //{"code":-109,"msg":"绑定手机账号已存在"}
            // Only 2000 counts as success; a missing or non-integer code also gives false.
            if (code == 2000) {
                result = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getCode(String response) {
        // -404 is returned when the text cannot be parsed or has no integer code.
        int code = -404;
        try {
            JSONObject json = new JSONObject(response);
            code = json.getInt("code"); //{"code":-109,"msg":"绑定手机账号已存在"}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;

    }

    public static String getMessage(String response) {
        String msg = "";
        try {
            JSONObject json = new JSONObject(response);
            // optString with a default gives an empty string for a missing msg without throwing;
            // only unparsable text reaches the catch.
            msg = json.optString("msg", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

    public static String getStringField(String response, String fieldName) {
        String strVal = "";
        try {
            JSONObject json = new JSONObject(response);
            strVal = json.optString(fieldName, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strVal;
    }

    public static int getIntField(String response, String fieldName) {
        int intVal = 0;
        try {
            JSONObject json = new JSONObject(response);
            // getInt, unlike optString, throws for a missing field, so 0 covers both that case and
            // bad JSON. A numeric string value is converted.
            intVal = json.getInt(fieldName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return intVal;
    }

    public static long getLongField(String response, String fieldName) {
        long longVal = 0;
        try {
            JSONObject json = new JSONObject(response);
            longVal = json.getLong(fieldName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return longVal;
    }


    public static String getSourceUrl(String response) {

        if (isSuccess(response)) {
            // data is read back as JSON text and parsed again. If data is absent, the empty string
            // fails to parse and the result is an empty string.
            String data = getStringValue(response, "data");
            return getStringValue(data, "sourceUrl");
        } else {
            // null, not an empty string, signals a response whose code is not 2000.
            return null;
        }
    }

    /**
     *
     * 求String字段
     * @param response JSON字符串
     * @param fieldName 字段名
     * @return 字段值,缺失或解析失败时为空串
     */
    public static String getStringValue(String response, String fieldName) {
        String strVal = "";
        try {
            JSONObject json = new JSONObject(response);
            strVal = json.optString(fieldName, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strVal;
    }

}
