/*
 * Builds a new MobilePromoSignatureAuth on each get call. The date formatter factory and the HMAC
 * signer come from the context's default scope and are passed in constructor order.
 */
package app.magento.rest;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import crypto.HmacSigner;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;

public final class MobilePromoSignatureAuthProvider extends ContextualBase<MobilePromoSignatureAuth> {
    @Override
    public MobilePromoSignatureAuth get() {
        return new MobilePromoSignatureAuth(
           context.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory.defaultScope()),
           context.get(TypeKeys.forClass(HmacSigner.class), InjectionScopeFactory.defaultScope())
        );
    }
}
