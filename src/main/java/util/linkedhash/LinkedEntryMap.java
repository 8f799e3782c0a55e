/*
 * Keeps key/value entries in insertion order as a doubly linked list of Node objects, with head,
 * tail and a size count. put appends only keys that findNode does not find. remove notifies each
 * registered iterator and cursor before unlinking, so they can step past the removed node while
 * its links are intact. IndexedLinkedMap overrides findNode with a hash lookup, which put and
 * remove then use.
 */
package util.linkedhash;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {

	Node<K, V> head;
	private Node<K, V> tail;
	/**
	 * Held weakly, so an iterator or cursor that is no longer referenced drops out once collected;
	 * the values are never read.
	 */
	private final WeakHashMap<ModificationListener<K,V>, Boolean> listeners = new WeakHashMap<>();

	private int size = 0;

	public Map.Entry<K, V> firstEntry() {
		return head;
	}

	public Iterator<Map.Entry<K, V>> descendingIterator() {

		// The tail goes in as the starting node and the head as the final one, so the walk runs
		// from the last entry to the first.
		DescendingIterator<K, V> iter = new DescendingIterator<>(tail, head);
		listeners.put(iter, Boolean.FALSE);

		return iter;
	}

	protected Node<K, V> findNode(K key) {

		Node<K, V> foundNode;
		// Linear scan that calls each stored key's equals; it returns null when nothing matches,
		// including on an empty list.
		for (foundNode = head; (foundNode != null && !foundNode.key.equals(key)); foundNode = foundNode.next) ;
		return foundNode;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}
		if (!(obj instanceof LinkedEntryMap)) {
			return false;
		}
		LinkedEntryMap<K, V> other = (LinkedEntryMap<K, V>) obj;
		// Order matters: after the size check, entries are compared pairwise in iteration order.
		if (this.size() != other.size()) {
			return false;
		}

		Iterator<Map.Entry<K, V>> myEntries = iterator();
		Iterator<Map.Entry<K, V>> otherEntries = other.iterator();

		while (myEntries.hasNext() && otherEntries.hasNext()) {

			Map.Entry<K, V> mine = myEntries.next();
			Map.Entry<K, V> theirs = otherEntries.next();

			if (mine == null && theirs != null || mine != null && !mine.equals(theirs)) {
				return false;
			}
		}

		return !myEntries.hasNext() && !otherEntries.hasNext();
	}

	public NodeCursor cursor() {

		NodeCursor cursor = new NodeCursor();
		listeners.put(cursor, Boolean.FALSE);

		return cursor;
	}

	public Map.Entry<K, V> lastEntry() {
		return tail;
	}

	@Override
	public int hashCode() {
		// The sum ignores order, so equal maps still hash alike; an entry with key 3 and value 5
		// adds 3 ^ 5 = 6.
		int hash = 0;
		for (Map.Entry<K, V> entry : this) {
			hash += entry.hashCode();
		}
		return hash;
	}

	Node<K, V> addNode(K key, V value) {

		// Appends at the tail without a key check, so callers check first as put does; on an empty
		// list the node becomes both head and tail.
		Node<K, V> newNode = new Node<>(key, value);

		size++;

		final Node<K, V> last = tail;

		if (last == null) {
			head = tail = newNode;
		} else {
			last.next = newNode;
			newNode.prev = last;
			tail = newNode;
		}

		return newNode;
	}

	@Override
	public Iterator<Map.Entry<K, V>> iterator() {

		AscendingIterator<K, V> iterator = new AscendingIterator<>(head, tail);
		listeners.put(iterator, Boolean.FALSE);

		return iterator;
	}

	public V put(K key, V value) {

		Node<K, V> foundNode = findNode(key);
		// An existing key keeps its old value, which is returned, and the new value is dropped.
		if (foundNode != null) {
			return foundNode.value;
		}

		addNode(key, value);

		return null;
	}

	public V remove(K key) {

		Node<K, V> foundNode = findNode(key);

		if (foundNode == null) {
			return null;
		}

		size--;

		// Listeners run before unlinking so they can still follow foundNode's prev and next.
		if (!listeners.isEmpty()) {
			for (ModificationListener<K, V> listener : listeners.keySet()) {
				listener.onNodeRemoved(foundNode);
			}
		}

		final Node<K, V> prevNode = foundNode.prev;

		if (prevNode != null) {
			prevNode.next = foundNode.next;
		} else {
			head = foundNode.next;
		}

		final Node<K, V> nextNode = foundNode.next;

		if (nextNode != null) {
			nextNode.prev = prevNode;
		} else {
			tail = prevNode;
		}

		// Detach the removed node from the list
		foundNode.next = null;
		foundNode.prev = null;

		return foundNode.value;
	}

	public int size() {
		return size;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		Iterator<Map.Entry<K, V>> iterator = iterator();
		while (iterator.hasNext()) {
			sb.append(iterator.next().toString());
			if (iterator.hasNext()) {
				sb.append(", ");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	public abstract static class ModificationListener<K, V> {

		abstract void onNodeRemoved(Node<K, V> removedNode);
	}

	static class Node<K, V> implements Map.Entry<K, V> {

		final K key;
		final V value;
		Node<K, V> next;
		Node<K, V> prev;

		Node(K key, V value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public K getKey() {
			return key;
		}

		@Override
		public V getValue() {
			return value;
		}

		@Override
		public V setValue(V value) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		@Override
		public boolean equals(Object obj) {

			if (obj == this) {
				return true;
			}
			if (!(obj instanceof LinkedEntryMap.Node)) {
				return false;
			}

			Node<?, ?> entry = (Node<?, ?>) obj;

			// Key and value are dereferenced, so a null in either throws NullPointerException here
			// and in hashCode.
			return key.equals(entry.getKey()) && value.equals(entry.getValue());
		}

		@Override
		public int hashCode() {
			return key.hashCode() ^ value.hashCode();
		}

		@Override
		public String toString() {
			return key + "=" + value;
		}
	}

	static class AscendingIterator<K, V> extends LinkedIterator<K, V> {

		AscendingIterator(Node<K, V> head, Node<K, V> tail) {
			super(head, tail);
		}

		/**
		 * Here getPrevInDirection returns next and drives LinkedIterator from head to tail, while
		 * getNextInDirection steps back and only moves last after last is removed.
		 */
		@Override
		Node<K, V> getNextInDirection(Node<K, V> node) {
			return node.prev;
		}

		@Override
		Node<K, V> getPrevInDirection(Node<K, V> node) {
			return node.next;
		}
	}

	private static class DescendingIterator<K, V> extends LinkedIterator<K, V> {

		DescendingIterator(Node<K, V> head, Node<K, V> tail) {
			super(head, tail);
		}

		@Override
		Node<K, V> getNextInDirection(Node<K, V> node) {
			return node.next;
		}

		@Override
		Node<K, V> getPrevInDirection(Node<K, V> node) {
			return node.prev;
		}
	}

	private abstract static class LinkedIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {

		/**
		 * last is the final node to return and next is the one the coming call returns; a null
		 * next ends iteration.
		 */
		Node<K, V> last;
		Node<K, V> next;

		LinkedIterator(Node<K, V> head, Node<K, V> tail) {

			super();
			this.last = tail;
			this.next = head;
		}

		abstract Node<K, V> getNextInDirection(Node<K, V> elem);
		abstract Node<K, V> getPrevInDirection(Node<K, V> elem);

		private Node<K, V> nextNode() {

			final Node<K,V> node = next;
			if (node == null || node == last || last == null) {
				return null;
			} else {
				return getPrevInDirection(node);
			}
		}

		// Called when a node is removed from the map while this iterator is in use
		@Override
		public void onNodeRemoved(Node<K, V> removedNode) {

			if (last == removedNode && removedNode == next) {
				next = last = null;
			}

			// For A, B, C ascending with next at B, removing B moves next to C, while removing C
			// moves last back to B, so B is returned last.
			if (last == removedNode) {
				last = getNextInDirection(last);
			}

			if (next == removedNode) {
				next = nextNode();
			}
		}

		@Override
		public Map.Entry<K, V> next() {

			Node<K, V> foundNode = next;
			next = nextNode();

			return foundNode;
		}

		@Override
		public boolean hasNext() {
			return next != null;
		}
	}

	public class NodeCursor extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {

		private Node<K, V> current;
		private boolean started = true;

		NodeCursor() {
			super();
		}

		@Override
		void onNodeRemoved(Node<K, V> removedNode) {
			// A removed current node is replaced by its predecessor, whose next link then skips
			// the removed node; if head was current, started is set so next restarts at the new
			// head.
			if (removedNode == current) {
				current = removedNode.prev;
				started = current == null;
			}
		}

		@Override
		public Map.Entry<K, V> next() {

			if (started) {
				current = head;
				started = false;
			} else {
				current = (current != null) ? current.next : null;
			}

			return current;
		}

		@Override
		public boolean hasNext() {

			// Before the first next, only an empty list has nothing; afterwards more remains only
			// if current has a successor.
			if (started) {
				return head != null;
			} else {
				return current != null && (current.next != null);
			}
		}
	}
}
