/*
 * Joins objects into text with a fixed separator: on() fixes the separator, the join() overloads
 * funnel through appendToBuilder into appendTo, and toCharSequence turns each part into text,
 * rejecting null. skipNulls2 and useForNull return copies whose appendTo drops null parts, the
 * first also dropping parts that are blank after trimming, and both refuse map joining.
 * withKeyValueSeparator wraps the joiner in a MapJoiner that writes key, key-value separator and
 * value per entry, reusing this joiner's separator and conversion.
 */
package app.util2;

import java.io.IOException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.Map;

public class Joiner {
  /**
   * Counts the chars left after stripping leading and trailing chars at or below ' '; " a " gives
   * 1 and "  " gives 0.
   */
  private static int trimmedLength(final CharSequence sequence) {
    int start = 0, end = sequence.length();
    while (start < end && sequence.charAt(start) <= ' ') {
      start++;
    }
    while (end > start && sequence.charAt(end - 1) <= ' ') {
      end--;
    }
    return end - start;
  }

  /**
   * Presents first, second and the rest array as one read-only list without copying; index 2 maps
   * to rest[0].
   */
  private static Iterable<Object> asIterable(final Object first, final Object second, Object[] rest) {
    Preconditions.checkNotNull(rest);
    return new AbstractList<Object>() {
      @Override public int size() {
        return rest.length + 2;
      }

      @Override public Object get(int index) {
        switch (index) {
          case 0:
            return first;
          case 1:
            return second;
          default:
            return rest[index - 2];
        }
      }
    };
  }

  public static Joiner on(String separator) {
    return new Joiner(separator);
  }

  /**
   * The separator goes before every part but the first, so a, b, c with ", " yields "a, b, c", and
   * an empty iterator appends nothing; a null part throws from toCharSequence.
   */
  public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts) throws IOException {
    Preconditions.checkNotNull(appendable);
    if (parts.hasNext()) {
      appendable.append(toCharSequence(parts.next()));
      while (parts.hasNext()) {
        appendable.append(separator);
        appendable.append(toCharSequence(parts.next()));
      }
    }
    return appendable;
  }

  public final StringBuilder appendToBuilder(StringBuilder builder, Iterator<?> parts) {
    try {
      appendTo(builder, parts);
    } catch (IOException e) {
      // StringBuilder.append never throws IOException, so reaching this branch means a broken
      // invariant rather than an I/O failure.
      throw new AssertionError(e);
    }
    return builder;
  }

  public final String join(Iterable<?> parts) {
    return join(parts.iterator());
  }

  public final String join(Object first, Object second, Object... rest) {
    return join(asIterable(first, second, rest));
  }

  public final String join(Iterator<?> parts) {
    return appendToBuilder(new StringBuilder(), parts).toString();
  }

  public Joiner skipNulls2() {
    return new Joiner(this) {
      @Override public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts) throws IOException {
        Preconditions.checkNotNull(appendable);
        Preconditions.checkNotNull(parts);
        // The first loop finds the first non-null, non-blank part and writes it without a
        // separator; the second loop prefixes each later kept part with the separator. With ","
        // the parts a, null, " ", b give "a,b".
        while (parts.hasNext()) {
          Object next = parts.next();
          if (next == null) {
            continue;
          }

          CharSequence sequence = toCharSequence(next);
          // Blank parts are dropped, but a kept part is appended untrimmed.
          if (trimmedLength(sequence) > 0) {
            appendable.append(sequence);
            break;
          }
        }
        while (parts.hasNext()) {
          Object next = parts.next();
          if (next == null) {
            continue;
          }

          CharSequence sequence = toCharSequence(next);
          if (trimmedLength(sequence) > 0) {
            appendable.append(separator);
            appendable.append(sequence);
          }
        }
        return appendable;
      }

      @Override public MapJoiner withKeyValueSeparator(String keyValueSeparator) {
        throw new UnsupportedOperationException("can't use .skipNulls() with maps");
      }
    };
  }

  public Joiner useForNull() {
    return new Joiner(this) {
      @Override public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts) throws IOException {
        Preconditions.checkNotNull(appendable);
        Preconditions.checkNotNull(parts);
        // Same two-loop split as skipNulls2, but only null parts are dropped, so blank strings
        // still appear between separators.
        while (parts.hasNext()) {
          Object next = parts.next();
          if (next != null) {
            appendable.append(toCharSequence(next));
            break;
          }
        }
        while (parts.hasNext()) {
          Object next = parts.next();
          if (next != null) {
            appendable.append(separator);
            appendable.append(toCharSequence(next));
          }
        }
        return appendable;
      }

      @Override public MapJoiner withKeyValueSeparator(String keyValueSeparator) {
        throw new UnsupportedOperationException("can't use .skipNulls() with maps");
      }
    };
  }

  /**
   * Package-private so MapJoiner can reuse it; CharSequences pass through unchanged and anything
   * else goes through toString().
   */
  CharSequence toCharSequence(Object part) {
    Preconditions.checkNotNull(part);
    return part instanceof CharSequence ? (CharSequence) part : part.toString();
  }

  public MapJoiner withKeyValueSeparator(String keyValueSeparator) {
    return new MapJoiner(this, keyValueSeparator);
  }

  public static final class MapJoiner {
    private final Joiner joiner;
    private final String keyValueSeparator;

    private MapJoiner(Joiner joiner, String keyValueSeparator) {
      this.joiner = joiner;
      this.keyValueSeparator = Preconditions.checkNotNull(keyValueSeparator);
    }

    public <A extends Appendable> A appendTo(A appendable, Iterator<? extends java.util.Map.Entry<?, ?>> parts) throws IOException {
      Preconditions.checkNotNull(appendable);
      // Each entry is written as key, keyValueSeparator, value, with the outer separator between
      // entries: entries a→1 then b→2 with "&" and "=" give "a=1&b=2". A null key or value throws.
      if (parts.hasNext()) {
        Map.Entry<?, ?> entry = parts.next();
        appendable.append(joiner.toCharSequence(entry.getKey()));
        appendable.append(keyValueSeparator);
        appendable.append(joiner.toCharSequence(entry.getValue()));
        while (parts.hasNext()) {
          appendable.append(joiner.separator);
          Map.Entry<?, ?> e = parts.next();
          appendable.append(joiner.toCharSequence(e.getKey()));
          appendable.append(keyValueSeparator);
          appendable.append(joiner.toCharSequence(e.getValue()));
        }
      }
      return appendable;
    }

    public StringBuilder appendToBuilder(StringBuilder builder, Iterator<? extends Map.Entry<?, ?>> parts) {
      try {
        appendTo(builder, parts);
      } catch (IOException e) {
        throw new AssertionError(e);
      }
      return builder;
    }

    public String join(Iterable<? extends Map.Entry<?, ?>> entries) {
      return join(entries.iterator());
    }

    public String join(Iterator<? extends Map.Entry<?, ?>> parts) {
      return appendToBuilder(new StringBuilder(), parts).toString();
    }

    public String join(Map<?, ?> map) {
      return join(map.entrySet());
    }
  }

  /**
   * Copies share it: the prototype constructor takes it over without a fresh null check, relying
   * on the original having passed one.
   */
  private final String separator;

  private Joiner(String separator) {
    Preconditions.checkNotNull(separator);
    this.separator = separator;
  }

  private Joiner(Joiner prototype) {
    this.separator = prototype.separator;
  }
}
