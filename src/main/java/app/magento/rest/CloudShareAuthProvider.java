/*
 * Builds a new CloudShareSignatureAuth on each get call. It takes the date formatter factory and
 * the HMAC signer from the context's default scope, passing them in the order the constructor
 * expects.
 */
package app.magento.rest;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import crypto.HmacSigner;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;

public final class CloudShareAuthProvider extends ContextualBase<CloudShareSignatureAuth> {
    @Override
    public CloudShareSignatureAuth get() {
        return new CloudShareSignatureAuth(
           context.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory.defaultScope()),
           context.get(TypeKeys.forClass(HmacSigner.class), InjectionScopeFactory.defaultScope())
        );
    }
}
