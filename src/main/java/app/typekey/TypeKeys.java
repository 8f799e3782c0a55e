package app.typekey;

/**
 * Static factory class for {@link ClassKey} instances.
 */
public abstract class TypeKeys<T> {
    /**
     * Returns a {@link ClassKey} based on the raw {@link Class}.
     *
     * @param type the raw {@link Class} to get the {@link ClassKey} of.
     * @param <T>  data type
     * @return a raw {@link ClassKey}.
     */
    public static <T> ClassKey<T> forClass(final Class<T> type) {
        // Each call builds a new key; keys for the same class are still equal, because equality
        // looks only at the wrapped class.
        return new ClassKey<T>(type);
    }

    public static class ClassKey<T> extends TypeKeys<T> {
        private final Class<T> type;

        ClassKey(final Class<T> type) {
            this.type = type;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Comparing getClass() rather than using instanceof keeps a subclass key from ever
            // equalling a plain ClassKey.
            if (o == null || getClass() != o.getClass()) return false;

            final ClassKey<?> other = (ClassKey<?>) o;
            return this.type.equals(other.type);

        }

        @Override
        public int hashCode() {
            return type.hashCode();
        }
    }
}
