/*
 * Fetch progress in three stages: none, fetching and fetched.
 */
package app.model4;

public enum FetchState {
    NONE,
    FETCHING,
    FETCHED;
}
