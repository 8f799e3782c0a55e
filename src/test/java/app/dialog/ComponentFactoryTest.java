/*
 * Checks two rules of the shared component builders. A server colour is used only when it has
 * exactly six hex digits, with a leading # added when missing. A section lists each value as its
 * own entry, with a content description made of the title, a colon and the values separated by
 * commas.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.form.Section;
import app.ui.form.SectionBuilder;
import java.util.Arrays;
import org.junit.Test;

/** The rules the screens' shared component builders apply to server values. */
public class ComponentFactoryTest {

    @Test
    public void serverColourIsUsedOnlyWhenItIsSixHexCharacters() {
        // With or without #, six hex digits give the same result.
        assertEquals("#1a2b3c", ComponentFactory.colorOrDefault("1a2b3c", "#650534"));
        assertEquals("#1a2b3c", ComponentFactory.colorOrDefault("#1a2b3c", "#650534"));
        // Five or seven digits, a non-hex letter, or null all fall back to the default unchanged.
        assertEquals("#650534", ComponentFactory.colorOrDefault("1a2b3", "#650534"));
        assertEquals("#650534", ComponentFactory.colorOrDefault("1a2b3c4", "#650534"));
        assertEquals("#650534", ComponentFactory.colorOrDefault("1a2b3z", "#650534"));
        assertEquals("#650534", ComponentFactory.colorOrDefault(null, "#650534"));
    }

    @Test
    public void sectionListsItsValuesAndReadsThemOutAfterTheTitle() {
        SectionBuilder section = (SectionBuilder) ComponentFactory.createSection("Grape", Arrays.asList("Merlot", "Syrah"));
        // The values follow the title and a colon, joined by space, comma, space.
        assertEquals("Grape: Merlot , Syrah", section.getContentDescription());
        assertEquals(2, section.getSections().size());
        assertEquals("Syrah", section.getSections().get(1).getText());
        assertEquals("Grape", section.getTitle().getText());
        assertFalse(section.isHidden());

        // A single value still gives a list of one entry, whose clickable span holds the value
        // text.
        Section single = ComponentFactory.createSection("Region", "Bordeaux");
        assertEquals("Bordeaux", single.getSections().get(0).getClickableSpan());
        assertFalse(single.getSections().get(0).isHidden());
        // The empty title is hidden, unlike the section and its entries above.
        assertTrue(ComponentFactory.createEmptyTitle().isHidden());
    }
}
