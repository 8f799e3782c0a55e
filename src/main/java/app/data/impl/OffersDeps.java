/*
 * Holds four collaborators for the offers screen as final fields. They are set once by a
 * package-private constructor, so only code in this package, such as OffersDepsProvider, can
 * create it.
 */
package app.data.impl;

import i18n.Translator;

import app.account.Loadable;
import app.account.ProfileBase;
import app.account.CartGateway;

import app.ui2.OffersDependencies;

public class OffersDeps implements OffersDependencies {
    private final Translator authService;
    private final CartGateway cartRepository;
    private final ProfileBase userRepository;
    private final Loadable storeConfig;

    OffersDeps(Translator authService, CartGateway cartRepository, ProfileBase userRepository, Loadable storeConfig) {
        this.authService = authService;
        this.cartRepository = cartRepository;
        this.userRepository = userRepository;
        this.storeConfig = storeConfig;
    }
}
