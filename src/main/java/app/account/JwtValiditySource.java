/*
 * A single argument-free boolean check, isActive, with no stream.
 */
package app.account;

public interface JwtValiditySource {
    boolean isActive();
}
