/*
 * Checks, through its public calls, how IndexedLinkedMap keeps insertion order with an index
 * beside it. put leaves a present key's value, and getEntry returns the entry before the key's.
 * Iterators and cursors keep working across removals, and equality depends on order while the hash
 * does not.
 */
package util.linkedhash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.Map;
import org.junit.Test;

public class IndexedLinkedMapTest {

    /**
     * Each key maps to its position, so mapOf("a", "b", "c") gives a=0, b=1, c=2.
     */
    private static IndexedLinkedMap<String, Integer> mapOf(String... keys) {
        IndexedLinkedMap<String, Integer> map = new IndexedLinkedMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], i);
        }
        return map;
    }

    @Test
    public void putNeverReplacesAndRemoveKeepsTheIndexInStep() {
        IndexedLinkedMap<String, Integer> map = mapOf("a", "b", "c");

        // put on a present key returns its value 1 and keeps it, as the printed map shows.
        assertEquals(Integer.valueOf(1), map.put("b", 99));
        assertEquals("[a=0, b=1, c=2]", map.toString());
        // getEntry returns the entry before the key's: a precedes b, and the first key has none.
        assertEquals("a", map.getEntry("b").getKey());
        assertNull(map.getEntry("a"));

        // After b goes, a precedes c, so the index follows the relinked order.
        assertEquals(Integer.valueOf(1), map.remove("b"));
        assertFalse(map.contains("b"));
        assertEquals(2, map.size());
        assertEquals("a", map.getEntry("c").getKey());
        // A re-put goes to the end.
        map.put("b", 5);
        assertEquals("[a=0, c=2, b=5]", map.toString());
        // lastEntry is the tail of that order, here the re-put key.
        assertEquals("b", map.lastEntry().getKey());
    }

    @Test
    public void iteratorsSurviveRemovalAndIgnoreLaterAdditions() {
        IndexedLinkedMap<String, Integer> map = mapOf("a", "b", "c");
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        assertEquals("a", it.next().getKey());
        // The iterator has passed a. It then skips the removed b, yields c and ends, never seeing
        // d, added after it was made.
        map.remove("b");
        map.put("d", 3);
        assertEquals("c", it.next().getKey());
        assertFalse(it.hasNext());

        Iterator<Map.Entry<String, Integer>> down = map.descendingIterator();
        assertEquals("d", down.next().getKey());
        // The descending iterator stands on d. Removing c, the entry it would give next, sends it
        // on to a.
        map.remove("c");
        assertEquals("a", down.next().getKey());
        assertFalse(down.hasNext());
    }

    @Test
    public void cursorStepsBackWhenItsEntryIsRemoved() {
        IndexedLinkedMap<String, Integer> map = mapOf("a", "b", "c");
        LinkedEntryMap<String, Integer>.NodeCursor cursor = map.cursor();
        assertEquals("a", cursor.next().getKey());
        assertEquals("b", cursor.next().getKey());
        // The cursor stands on b. When b goes it steps back to a, so its next entry is c.
        map.remove("b");
        assertEquals("c", cursor.next().getKey());

        LinkedEntryMap<String, Integer>.NodeCursor atHead = map.cursor();
        atHead.next();
        // The map is now a, c. The cursor stands on the head, a, and after a is removed it still
        // yields c.
        map.remove("a");
        assertTrue(atHead.hasNext());
        assertEquals("c", atHead.next().getKey());
    }

    @Test
    public void equalityDependsOnOrderButHashDoesNot() {
        IndexedLinkedMap<String, Integer> ab = new IndexedLinkedMap<>();
        ab.put("a", 1);
        ab.put("b", 2);
        IndexedLinkedMap<String, Integer> ba = new IndexedLinkedMap<>();
        ba.put("b", 2);
        ba.put("a", 1);

        // The same pairs in another order are unequal yet hash alike.
        assertNotEquals(ab, ba);
        assertEquals(ab.hashCode(), ba.hashCode());
        assertEquals(ab, copy(ab));
    }

    private static IndexedLinkedMap<String, Integer> copy(IndexedLinkedMap<String, Integer> source) {
        IndexedLinkedMap<String, Integer> copy = new IndexedLinkedMap<>();
        // Iteration runs in insertion order, so the copy keeps the source's order and is equal to
        // it.
        for (Map.Entry<String, Integer> entry : source) {
            copy.put(entry.getKey(), entry.getValue());
        }
        return copy;
    }
}
