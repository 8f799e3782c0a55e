/*
 * Checks that TagFilter keeps only the bindings whose Platform tag matches TagHolder.currentTag,
 * plus bindings that have no tag. PlatformScope binds two tagged Strings and one untagged Integer.
 */
package kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dralanor.itch.core.Scope;

import org.junit.After;
import org.junit.Test;

import injection.InjectionScopeFactory;

/**
 * The start binds KIOSK and MOBILE variants of one type side by side (app.di4.AppScope); the tag
 * filter picks the variant of the running build type.
 */
public class TagFilterTest {

    /**
     * Builds a Platform annotation whose value array holds the single build type.
     */
    private static InjectionScopeFactory platform(String buildType) {
        return InjectionScopeFactory.annotatedWith(Platform.class).withValue("value", new String[]{buildType}).build();
    }

    private static class PlatformScope extends Scope {
        @Override
        protected void configure() {
            // The filter is added before the bindings, which it then screens.
            addFilter(new TagFilter());
            // The two String bindings differ only in their Platform tag.
            bind(String.class, () -> "kiosk", false, platform("KIOSK"));
            bind(String.class, () -> "mobile", false, platform("MOBILE"));
            // The Integer binding has no tag, so it passes whatever the current tag is.
            bind(Integer.class, () -> 7);
        }
    }

    @After
    public void clearTag() {
        // currentTag is static and shared by every test, so it is cleared after each test.
        TagHolder.currentTag = null;
    }

    @Test
    public void theBuildTypeSelectsItsOwnBinding() {
        TagHolder.currentTag = "KIOSK";
        assertEquals("kiosk", new PlatformScope().get(String.class));
        TagHolder.currentTag = "MOBILE";
        assertEquals("mobile", new PlatformScope().get(String.class));
    }

    @Test
    public void withoutABuildTypeOnlyUntaggedBindingsPass() {
        PlatformScope scope = new PlatformScope();
        // With no current tag both tagged Strings are filtered out, so get() returns null while
        // the untagged Integer is still found.
        assertNull(scope.get(String.class));
        assertEquals(Integer.valueOf(7), scope.get(Integer.class));
    }
}
