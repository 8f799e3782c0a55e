/*
 * Member injector for ContentItem whose inject method leaves the target untouched.
 */
package app.model4;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class ProductInjector extends MembersInjector<ContentItem> {

    public ProductInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final ContentItem target) {

    }
}
