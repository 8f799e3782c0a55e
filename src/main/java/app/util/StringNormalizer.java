/*
 * Uppercases and removes all whitespace, e.g. " ab c " becomes "ABC"; null stays null.
 */
package app.util;

public class StringNormalizer {
    public static String normalize(String input) {
        if (input != null) {
            return input.toUpperCase().replaceAll("\\s+", "");
        }
        return null;
    }
}
