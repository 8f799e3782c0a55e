package app.model4;

/**
 * Whether the device's location can be used for finding the closest store.
 */
public enum LocationState {
    ENABLED,
    DISABLED
}
