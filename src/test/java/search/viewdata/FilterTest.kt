/*
 * Checks how each kind of filter reports a selection. Single and multiple choice filters match
 * selected choices by value and ignore labels, and they report the highest index among the
 * selected values in their choices. With nothing selected, a single choice filter gives -1 while a
 * multiple choice filter gives null. A range filter counts as selected when either of its ends is
 * set.
 */
package search.viewdata

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import search.viewdata.Filter.MultipleChoiceFilter
import search.viewdata.Filter.RangeFilter
import search.viewdata.Filter.SingleChoiceFilter

class FilterTest {
    private val a = FilterChoice("A", "a")
    private val b = FilterChoice("B", "b")
    private val c = FilterChoice("C", "c")

    @Test
    fun selectionIsMatchedOnValueNotLabel() {
        // The selected label differs from b's, but its value "b" sits at index 1 of the choices,
        // so it counts as selected there.
        val single = SingleChoiceFilter("k", filterType = FilterType.ATTRIBUTE, selected = FilterChoice("other label", "b"), choices = listOf(a, b, c))
        assertTrue(single.hasSelection)
        assertEquals(1, single.highestSelectedIndex)
        // A choice with no label still matches, because only the value is compared.
        assertTrue(FilterChoice(null, "b").matches(single))
        assertFalse(a.matches(single))

        val none = single.copy(selected = null)
        assertFalse(none.hasSelection)
        // An empty single choice filter gives -1 here, where an empty multiple choice filter gives
        // null.
        assertEquals(-1, none.highestSelectedIndex)
        assertFalse(b.matches(none))
    }

    @Test
    fun multipleChoiceGivesHighestIndexAmongSelected() {
        // Selection order does not matter: c, at index 2, is the highest even though it is listed
        // first.
        val multiple = MultipleChoiceFilter("k", filterType = FilterType.ATTRIBUTE, selected = listOf(c, a), choices = listOf(a, b, c))
        assertTrue(multiple.hasSelection)
        assertEquals(2, multiple.highestSelectedIndex)
        assertTrue(a.matches(multiple))
        assertFalse(b.matches(multiple))

        val empty = multiple.copy(selected = emptyList())
        assertFalse(empty.hasSelection)
        // A multiple choice filter with an empty selection gives null rather than -1.
        assertNull(empty.highestSelectedIndex)
        assertFalse(a.matches(empty))
    }

    @Test
    fun rangeHasSelectionWhenEitherEndIsSet() {
        // With both ends null there is no selection; setting either end alone makes one.
        val range = RangeFilter("price", filterType = FilterType.ATTRIBUTE, selected = null to null, range = 0 to 100)
        assertFalse(range.hasSelection)
        assertTrue(range.copy(selected = null to 50).hasSelection)
        assertTrue(range.copy(selected = 10 to null).hasSelection)
    }
}
