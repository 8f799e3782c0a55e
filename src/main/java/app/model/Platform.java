/*
 * Lists the two platforms, ANDROID and IOS, as a plain enum without keys.
 */
package app.model;

public enum Platform {
    ANDROID,
    IOS
}
