/*
 * Checks in one pass that a password mixes ASCII letters, ASCII digits and at least one other
 * character.
 */
package com.alrolix.supervise.gty.special201806.utils;

/**
 * 输入值校验
 */
public class ValuesHelper {

    private ValuesHelper() {
    }

    /**
     * 是否为强密码：同时含有字母、数字和符号（字母、数字以外的字符）。长度由调用方另行校验
     *
     * @param password 密码
     * @return 为 null 或缺少任一类字符时为 false
     */
    public static boolean checkStrongPassword(String password) {
        if (password == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        boolean hasSymbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else {
                // Everything that is not an ASCII letter or digit counts as a symbol, spaces and
                // non-ASCII letters included: "abc123" fails, while "abc 123" passes.
                hasSymbol = true;
            }
        }
        return hasLetter && hasDigit && hasSymbol;
    }
}
