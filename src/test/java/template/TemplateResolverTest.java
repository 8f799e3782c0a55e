/*
 * Tests TemplateResolver through two map-backed implementations. Placeholders in braces take
 * values from an extra map first and from the resolver's map after that, and a missing value
 * renders as "null". A backslash escapes the character after it, and an unclosed brace drops the
 * rest of the text. MapTemplateResolver reads its map at each call, while
 * ConcurrentMapTemplateResolver keeps the values it held when built.
 */
package template;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class TemplateResolverTest {

    @Test
    public void placeholdersTakeExtraValuesFirstThenLookup() {
        Map<String, Object> values = new HashMap<>();
        values.put("name", "Ana");
        values.put("store", "Montréal");
        TemplateResolver resolver = new MapTemplateResolver(values);

        // Both placeholders come from the resolver's map.
        assertEquals("Hi Ana, store Montréal", resolver.resolve("Hi {name}, store {store}"));
        // The extra map supplies name and leaves store to the resolver's map.
        assertEquals("Hi Bo, store Montréal",
                resolver.replacePlaceholders("Hi {name}, store {store}", Collections.<String, Object>singletonMap("name", "Bo")));
        // A key present in the extra map wins even when mapped to null.
        assertEquals("Hi null", resolver.replacePlaceholders("Hi {name}", Collections.<String, Object>singletonMap("name", null)));
        // A key found in neither map renders as the text "null".
        assertEquals("x=null", resolver.resolve("x={missing}"));
    }

    @Test
    public void escapesAndUnclosedBraces() {
        TemplateResolver resolver = new MapTemplateResolver(Collections.<String, Object>singletonMap("a", 1));

        // The Java literal is \{a}, and the escaped brace comes out literally while the second {a}
        // becomes 1.
        assertEquals("{a} is 1", resolver.resolve("\\{a} is {a}"));
        // The Java literal holds two backslashes, which render as one.
        assertEquals("a\\b", resolver.resolve("a\\\\b"));
        // A backslash before an ordinary character is dropped, and the character is kept.
        assertEquals("ab", resolver.resolve("a\\b"));
        // Text from an unclosed brace onward is dropped, which leaves only the text before it,
        // "start ".
        assertEquals("start ", resolver.resolve("start {a"));
    }

    @Test
    public void mapResolverSeesLaterChangesWhileConcurrentResolverKeepsItsCopy() {
        Map<String, Object> values = new HashMap<>();
        values.put("v", "old");
        TemplateResolver live = new MapTemplateResolver(values);
        TemplateResolver copied = new ConcurrentMapTemplateResolver(values);
        values.put("v", "new");

        assertEquals("new", live.resolve("{v}"));
        assertEquals("old", copied.resolve("{v}"));
    }
}
