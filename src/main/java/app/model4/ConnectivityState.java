/*
 * Whether an internet connection is present or absent.
 */
package app.model4;

public enum ConnectivityState {
    INTERNET,
    NO_INTERNET
}
