package stream;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Consumer;
import java.util.function.Predicate;

import reactive3.Mapper;
import reactive3.OptionalValue;

/**
 * A small eager stream over a snapshot of a collection: each step makes a new stream, and the
 * terminal calls read it. Nothing is held open, so close() only lets it stand in a
 * try-with-resources.
 */
public final class ObjectStream<T> implements Closeable {
    private final List<T> items;

    private ObjectStream(List<T> items) {
        this.items = items;
    }

    /** A null iterable gives an empty stream. */
    public static <T> ObjectStream<T> of(Iterable<? extends T> source) {
        List<T> items = new ArrayList<>();
        if (source != null) {
            for (T item : source) {
                items.add(item);
            }
        }
        return new ObjectStream<>(items);
    }

    @SafeVarargs
    public static <T> ObjectStream<T> of(T... items) {
        return new ObjectStream<>(new ArrayList<>(Arrays.asList(items)));
    }

    public <R> ObjectStream<R> map(Mapper<? super T, ? extends R> mapper) {
        List<R> mapped = new ArrayList<>(items.size());
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return new ObjectStream<>(mapped);
    }

    public ObjectStream<T> filter(Predicate<? super T> predicate) {
        List<T> kept = new ArrayList<>();
        for (T item : items) {
            if (predicate.test(item)) {
                kept.add(item);
            }
        }
        return new ObjectStream<>(kept);
    }

    /** A stable sort by the key that the mapper gives each element. */
    public <K extends Comparable<? super K>> ObjectStream<T> sortedBy(Mapper<? super T, ? extends K> key) {
        List<T> sorted = new ArrayList<>(items);
        Collections.sort(sorted, (a, b) -> key.apply(a).compareTo(key.apply(b)));
        return new ObjectStream<>(sorted);
    }

    public ObjectStream<IndexedValue<T>> indexed() {
        List<IndexedValue<T>> indexed = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            indexed.add(new IndexedValue<>(i, items.get(i)));
        }
        return new ObjectStream<>(indexed);
    }

    public boolean anyMatch(Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return true;
            }
        }
        return false;
    }

    public boolean allMatch(Predicate<? super T> predicate) {
        for (T item : items) {
            if (!predicate.test(item)) {
                return false;
            }
        }
        return true;
    }

    public void forEach(Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    public void forEachIndexed(BiConsumer<Integer, ? super T> action) {
        for (int i = 0; i < items.size(); i++) {
            action.accept(i, items.get(i));
        }
    }

    /** Empty when the stream is empty or its first element is null. */
    public OptionalValue<T> findFirst() {
        return items.isEmpty() ? OptionalValue.empty() : OptionalValue.of(items.get(0));
    }

    /** The first element that matches, with its index. */
    public OptionalValue<IndexedValue<T>> findFirst(BiPredicate<Integer, ? super T> predicate) {
        for (int i = 0; i < items.size(); i++) {
            if (predicate.test(i, items.get(i))) {
                return OptionalValue.of(new IndexedValue<>(i, items.get(i)));
            }
        }
        return OptionalValue.empty();
    }

    public long count() {
        return items.size();
    }

    public List<T> toList() {
        return new ArrayList<>(items);
    }

    @Override
    public void close() {
    }
}
