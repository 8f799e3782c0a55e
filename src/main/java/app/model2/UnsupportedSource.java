package app.model2;

import app.payment.PaymentCallback;
import app.navigation2.TransitionHost;

import java.util.Collection;

// Has no entries; asking for them always fails.
public final class UnsupportedSource implements TransitionHost {

    @Override
    public Collection<PaymentCallback> getEntries() {
        // throw null raises a NullPointerException on every call.
        throw null;
    }
}
