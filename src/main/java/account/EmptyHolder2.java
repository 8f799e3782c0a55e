/*
 * Declares a final class with no fields, methods or explicit constructor.
 */
package account;

public final class EmptyHolder2 {
}
