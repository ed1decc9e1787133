/*
 * Rewrites a string, replacing each character whose code is in charsFrom with the code at the same
 * index in charsTo; other characters are copied unchanged.
 */
package jka.ui;

public class CharMapper {
    private static int[] charsTo = { 233, 232, 234, 235, 224, 226, 249, 251, 252, 244,
            246, 238, 239, 241, 231 };

    private static int[] charsFrom = { 0x8e, 0x8f, 0x90, 0x91, 0x88, 0x89, 0x9d, 0x9e,
            0x9f, 0x99, 0x9a, 0x94, 0x95, 0x96, 0x8d };

    /**
     * Shared by every call, which is why mapChars is synchronized and empties the buffer first.
     */
    private static final StringBuffer buffer = new StringBuffer(1000);

    private CharMapper() {
    }

    public static synchronized String mapChars(String expr) {
        buffer.delete(0, buffer.length());
        for (int i = 0; i < expr.length(); i++) {
            char c = expr.charAt(i);
            boolean matching = false;
            for (int j = 0; j < charsFrom.length; j++) {
                // Example: code 0x8e, at index 0, becomes code 233.
                if (charsFrom[j] == c) {
                    buffer.append((char) charsTo[j]);
                    matching = true;
                    break;
                }
            }
            if (!matching)
                buffer.append(c);
        }
        return buffer.toString();
    }
}
