/*
 * Creates a new TokenAuthProvider on each get call, passing it the EnvironmentConfig from the
 * context's default scope as its token source.
 */
package app.magento.rest;

import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class TokenAuthProviderFactory extends ContextualBase<TokenAuthProvider> {

    @Override
    public TokenAuthProvider get() {
        return new TokenAuthProvider(
           context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope())
        );
    }
}
