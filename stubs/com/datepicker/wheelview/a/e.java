// Stand-in for the wheel date picker's obfuscated numeric adapter (com.datepicker.wheelview.a.e):
// the numbers min..max, formatted, with a label appended.
package com.datepicker.wheelview.a;

import android.content.Context;

public class e {
    private final int min;
    private final int max;
    private final String format;
    private String label = "";

    public e(Context context, int min, int max) {
        this(context, min, max, null);
    }

    public e(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public void a(String label) {
        this.label = label;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        int value = min + index;
        return (format == null ? String.valueOf(value) : String.format(format, value)) + label;
    }
}
