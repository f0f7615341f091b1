/*
 * Converts values to text, treating null, the empty string and the literal string "null" as empty.
 * Any other object uses its toString result.
 */
package com.alrolix.supervise.gty.special201806.utils;

public class TranTextUtil {
    private static final String EMPTY_STRING = "";
    private static final String NULL_STRING = "null";
    /**
     * For example, null gives "", "null" gives "", and 5 gives "5".
     */
    public static String tranToString(Object obj) {
        if (obj == null) {
            return EMPTY_STRING;
        } else if (obj instanceof String) {
            if (NULL_STRING.equals(obj) || EMPTY_STRING.equals(obj)){
                return EMPTY_STRING;
            } else {
                return obj.toString();
            }
        } else {
            return obj.toString();
        }
    }

    /**
     * Same rule, but empty values become replaceStr, e.g. ("null", "-") gives "-". A non-String is
     * returned by toString even if that text is empty.
     */
    public static String tranToString(Object obj, String replaceStr) {
        if (obj == null) {
            return replaceStr;
        } else if (obj instanceof String) {
            if (!NULL_STRING.equals(obj) && !EMPTY_STRING.equals(obj)){
                return obj.toString();
            } else {
                return replaceStr;
            }
        } else {
            return obj.toString();
        }
    }

    /**
     * Only null, "" and "null" count as empty, so isEmpty(0) and isEmpty(" ") are both false.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj instanceof String) {
            return NULL_STRING.equals(obj) || EMPTY_STRING.equals(obj);
        } else {
            return false;
        }
    }

}
