package app.account;

/**
 * Key under which the scope binds HomeOffersViewModel (CheckoutDependenciesProvider); it declares
 * no calls of its own.
 */
public interface CheckoutDepsSource {
}
