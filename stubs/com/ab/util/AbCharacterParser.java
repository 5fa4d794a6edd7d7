// Stand-in for the AndBase library's pinyin helper (com.ab.util.AbCharacterParser), on pinyin4j.
package com.ab.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class AbCharacterParser {
    private static final AbCharacterParser INSTANCE = new AbCharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private AbCharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static AbCharacterParser getInstance() { return INSTANCE; }

    public String getSelling(String text) {
        StringBuilder sb = new StringBuilder();
        for (char ch : text.toCharArray()) {
            String[] py = null;
            try { py = PinyinHelper.toHanyuPinyinStringArray(ch, format); } catch (Exception e) { }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(ch));
        }
        return sb.toString();
    }
}
