// Stand-in for the AndBase library's request parameters (com.ab.d.m): text fields and files.
package com.ab.d;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class m {
    final Map<String, String> fields = new LinkedHashMap<String, String>();
    final Map<String, File> files = new LinkedHashMap<String, File>();

    public void a(String key, String value) {
        fields.put(key, value);
    }

    public void a(String key, File file) {
        files.put(key, file);
    }
}
