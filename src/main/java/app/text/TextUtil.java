/*
 * Concatenates two strings; a null argument becomes the text "null".
 */
package app.text;

public abstract class TextUtil {

    public static String join(String a, String b) {
        return a + b;
    }
}
