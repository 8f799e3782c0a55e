/*
 * An empty final class that declares no fields, constructors or methods.
 */
package account;

public final class UnusedHolder {
}
