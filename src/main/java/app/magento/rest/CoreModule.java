package app.magento.rest;

import com.dralanor.itch.core.Scope;
import crypto.HmacSigner;

/**
 * Child scope of the app scope with the services that the REST clients' request signing shares.
 */
public final class CoreModule extends Scope {

    @Override
    protected void configure() {
        // Signs the HMAC-authenticated, cloud-share and promo requests.
        bindInstance(HmacSigner.class, new HmacSigner());
    }
}
