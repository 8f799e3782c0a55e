/*
 * Lets a scope binding through unless its scope carries a Platform annotation. Annotated bindings
 * pass only when TagHolder.currentTag exactly and case-sensitively equals one of the annotation's
 * listed values.
 */
package kiosk;

import com.dralanor.itch.core.Binding;
import com.dralanor.itch.core.ScopeFilter;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;

public class TagFilter implements ScopeFilter {
    @Override
    public boolean accept(Scope i, Binding injectorDescriptor, InjectionScopeFactory scopeFactory) {
        if (injectorDescriptor.getScope().isAnnotatedWith(Platform.class)) {
            final String currentTag = TagHolder.currentTag;
            final String[] taggedValues = (String[]) injectorDescriptor.getScope().getValue(Platform.class);
            // A null current tag or tag list rejects every annotated binding.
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
