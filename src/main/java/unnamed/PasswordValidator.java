/*
 * Accepts only 10, 26 or 58 hexadecimal characters. For example, "0123456789" passes, while
 * "012345678g" and null fail.
 */
package unnamed;

/**
 * WEP 密码校验：10、26 或 58 位十六进制数的密码可直接作为 WEP 密钥
 */
public final class PasswordValidator {

    public static boolean isValid(String password) {
        if (password == null) {
            return false;
        }
        int length = password.length();
        return (length == 10 || length == 26 || length == 58) && password.matches("[0-9A-Fa-f]*");
    }
}
