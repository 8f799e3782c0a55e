package app.account;

/**
 * Exposes a single active flag that callers read on demand.
 */
public interface Checkable2 {
    boolean isActive();
}
