package util;

public final class Util {
    /** Lower-case hex digits, indexed by the value of a half byte. */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private Util() {
    }

    /** Two hex digits for each byte, high half first. */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension. Example: byte -1 becomes 255, giving "ff".
            int value = bytes[i] & 0xFF;
            chars[i * 2] = CHAR_TABLE[value >>> 4];
            chars[i * 2 + 1] = CHAR_TABLE[value & 0x0F];
        }
        return new String(chars);
    }
}
