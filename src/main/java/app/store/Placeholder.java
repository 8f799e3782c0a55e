/*
 * An empty final class with no members or behavior.
 */
package app.store;

public final class Placeholder {}
