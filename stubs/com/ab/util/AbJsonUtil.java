// Stand-in for the AndBase library's JSON helper (com.ab.util.AbJsonUtil), on Gson.
package com.ab.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AbJsonUtil {
    public static <T> T fromJson(String json, Class<T> cls) {
        try { return new Gson().fromJson(json, cls); } catch (Exception e) { return null; }
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        try { return new Gson().fromJson(json, type.getType()); } catch (Exception e) { return null; }
    }
}
