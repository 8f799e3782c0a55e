package util.linkedhash;

import java.util.HashMap;
import java.util.Map;

/**
 * Explicit LinkedEntryMap implementation that maintains index for contained element
 * to provide constant time for operations that require data lookup.
 */
public class IndexedLinkedMap<K, V> extends LinkedEntryMap<K, V> {

    /**
     * Key to node. Must hold exactly the keys linked in the list, so put and remove keep it in
     * step.
     */
    private final HashMap<K, Node<K, V>> index = new HashMap<>();

    public boolean contains(K key) {
        return index.containsKey(key);
    }

    @Override
    protected Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V put(K key, V value) {
        // Existing keys are never overwritten. The current value is returned and the new value is
        // dropped.
        Node<K, V> foundElement = findNode(key);
        if (foundElement != null) {
            return foundElement.value;
        }

        Node<K, V> node = addNode(key, value);
        index.put(key, node);

        return null;
    }

    /**
     * super.remove finds the node through findNode, which reads the index. The index entry must
     * therefore be removed after the super call, not before.
     */
    @Override
    public V remove(K key) {

        // remove the object
        V result = super.remove(key);

        // cleanup the helper indexes
        index.remove(key);

        return result;
    }

    // Returns the entry preceding the given key, or null if the key is absent.
    public Map.Entry<K, V> getEntry(K key) {

        // Also returns null when the key is the first entry, since the head has no prev.
        if (contains(key)) {
            return index.get(key).prev;
        } else {
            return null;
        }
    }
}
