/*
 * The two kinds of permission a caller can request or observe.
 */
package app.privacy;

public enum PermissionKind {
    LOCATION,

    NOTIFICATIONS
}
