package com.alrano.legalaid.ui.sortlistview;

import com.alrano.legalaid.model.ModelArea;

import java.util.Comparator;

/**
 * Orders areas by the first letter of their spelling (A to Z, everything else as '#' at the end),
 * then by the whole spelling.
 */
public class PinyinComparator implements Comparator<ModelArea> {

    /** The upper-case first letter of a name's spelling, or '#' when it is not a letter A to Z. */
    public static char getSortLetter(String name) {
        String spelling = CharacterParser.getInstance().getSpelling(name);
        if (spelling.length() > 0) {
            char c = Character.toUpperCase(spelling.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return c;
            }
        }
        return '#';
    }

    @Override
    public int compare(ModelArea o1, ModelArea o2) {
        char l1 = getSortLetter(o1.getName());
        char l2 = getSortLetter(o2.getName());
        if (l1 != l2) {
            if (l1 == '#') {
                return 1;
            }
            if (l2 == '#') {
                return -1;
            }
            return l1 - l2;
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSpelling(o1.getName()).compareTo(parser.getSpelling(o2.getName()));
    }
}
