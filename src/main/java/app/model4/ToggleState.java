/*
 * Two-valued switch state: enabled or disabled.
 */
package app.model4;

public enum ToggleState {
    ENABLED,
    DISABLED;
}
