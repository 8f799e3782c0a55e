/*
 * Holds a single static tag read by TagFilter; while it is null, Platform-annotated bindings are
 * rejected.
 */
package kiosk;

public class TagHolder {

    public static String currentTag;
}
