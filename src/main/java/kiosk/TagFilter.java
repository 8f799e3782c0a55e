package kiosk;

import com.dralanor.itch.core.d_2;
import com.dralanor.itch.core.e_2;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;

public class TagFilter implements e_2 {
    @Override
    public boolean a(Scope i, d_2 injectorDescriptor, InjectionScopeFactory scopeFactory) {
        // Bindings without Tag always pass. A tagged binding passes only when the current tag
        // equals one of its listed values, compared case-sensitively.
        if (injectorDescriptor.b().a(Tag.class)) {
            final String currentTag = TagHolder.currentTag;
            final String[] taggedValues = (String[]) injectorDescriptor.b().c(Tag.class);
            // A null current tag or a null value list rejects the binding.
            if (currentTag != null && taggedValues != null) {
                for (String tag : taggedValues) {
                    if (tag.equals(currentTag)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
