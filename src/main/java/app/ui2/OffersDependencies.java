package app.ui2;

/**
 * Key under which the scope binds OffersDeps (app.data.impl); it declares no calls of its own.
 */
public interface OffersDependencies {
}
