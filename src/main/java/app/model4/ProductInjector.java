package app.model4;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Injector for ContentItem, which has no injected fields, so the target is left unchanged.
 */
public final class ProductInjector extends b_2<ContentItem> {

    public ProductInjector(final f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final ContentItem target) {

    }
}
