package app.di4;

import com.dralanor.itch.core.Binding;
import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.ScopeFilter;
import injection.InjectionScopeFactory;
import javax.inject.Named;

/**
 * Keeps a lookup under one Named value from getting a binding named otherwise, so that, say, the
 * mobile config's client gets its own "mobileConfigItchName" interceptor and not the first one
 * bound. Unnamed bindings, and lookups that name nothing, pass as before.
 */
public class NamedFilter implements ScopeFilter {
    @Override
    public boolean accept(Scope scope, Binding binding, InjectionScopeFactory lookup) {
        Object bound = binding.getScope().getValue(Named.class);
        Object wanted = lookup.getValue(Named.class);
        // A named lookup takes no binding qualified otherwise (the AuthorizationHeader one), or a
        // JsonHttpCustomerSessionTokenAndJWT lookup gets TokenAuthProvider.
        if (bound == null && wanted != null && !binding.getScope().isDefault()
                && !binding.getScope().isAnnotatedWith(kiosk.Platform.class)) {
            return false;
        }
        return bound == null || wanted == null || bound.equals(wanted);
    }
}
