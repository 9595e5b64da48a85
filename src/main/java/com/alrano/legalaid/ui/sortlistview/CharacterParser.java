package com.alrano.legalaid.ui.sortlistview;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into a short spelling for sorting and searching: each first-level GB2312
 * character (the 3755 common characters, which GB2312 orders by pinyin) becomes the lower-case
 * first letter of its pinyin, found from the code ranges of the 23 initials; ASCII stays as it
 * is, and any other character (second-level GB2312, symbols) is kept unchanged.
 * For example "北京市" gives "bjs".
 */
public class CharacterParser {
    /** Area-position codes ((row - 0xA0) * 100 + (cell - 0xA0)) where each initial starts; the last is the end. */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser characterParser = new CharacterParser();

    private final Charset gb2312;

    public static CharacterParser getInstance() {
        return characterParser;
    }

    private CharacterParser() {
        Charset charset = null;
        for (String name : new String[]{"GB2312", "GBK", "GB18030"}) {
            try {
                if (Charset.isSupported(name)) {
                    charset = Charset.forName(name);
                    break;
                }
            } catch (IllegalArgumentException ignored) {
                // try the next name
            }
        }
        gb2312 = charset;
    }

    /** The first letter of one character's pinyin, or the character itself when it has none here. */
    private char convert(char ch) {
        if (ch < 128 || gb2312 == null) {
            return ch;
        }
        byte[] bytes = String.valueOf(ch).getBytes(gb2312);
        // GBK and GB18030 add characters outside GB2312, whose bytes are below 0xA1.
        if (bytes.length != 2 || (bytes[0] & 0xFF) < 0xA1 || (bytes[1] & 0xFF) < 0xA1) {
            return ch;
        }
        int code = ((bytes[0] & 0xFF) - 0xA0) * 100 + ((bytes[1] & 0xFF) - 0xA0);
        if (code < SEC_POS_VALUE[0] || code >= SEC_POS_VALUE[SEC_POS_VALUE.length - 1]) {
            return ch;
        }
        for (int i = FIRST_LETTER.length - 1; i >= 0; i--) {
            if (code >= SEC_POS_VALUE[i]) {
                return FIRST_LETTER[i];
            }
        }
        return ch;
    }

    /** The spelling of a text: one letter per first-level Chinese character, ASCII kept. */
    public String getSpelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(convert(chs.charAt(i)));
        }
        return buffer.toString();
    }
}
