/*
 * Base type of the JSON value tree: each kind overrides the is*() test and as*() accessor that
 * apply to it, and writeTo, which toString uses to produce JSON text. null, true and false are the
 * three shared Literal instances, strings are Text, and arrays and objects are their own
 * subclasses. Equality is by kind in the base class, by identity for literals and by content for
 * strings.
 */
package json;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A parsed JSON value: null, boolean, number, string, array or object. The as*() accessors fail
 * with UnsupportedOperationException when the value is of another kind.
 */
public abstract class JsonElement {
    /**
     * Only these three Literal instances are created, which is what lets Literal compare by
     * identity.
     */
    public static final JsonElement NULL = new Literal("null");
    static final JsonElement TRUE = new Literal("true");
    static final JsonElement FALSE = new Literal("false");

    protected abstract void writeTo(JsonWriter writer) throws IOException;

    public boolean isNull() {
        return false;
    }

    public boolean isBoolean() {
        return false;
    }

    public boolean isNumber() {
        return false;
    }

    public boolean isString() {
        return false;
    }

    public boolean isArray() {
        return false;
    }

    public boolean isObject() {
        return false;
    }

    public boolean asBoolean() {
        throw new UnsupportedOperationException("Not a boolean: " + this);
    }

    public int getAsInt() {
        throw new UnsupportedOperationException("Not a number: " + this);
    }

    public double getAsDouble() {
        throw new UnsupportedOperationException("Not a number: " + this);
    }

    /**
     * Final and delegating, so number subclasses override getAsInt and getAsDouble, and both names
     * give the same result.
     */
    public final int asInt() {
        return getAsInt();
    }

    public final double asDouble() {
        return getAsDouble();
    }

    public String asString() {
        throw new UnsupportedOperationException("Not a string: " + this);
    }

    public JsonArray asArray() {
        throw new UnsupportedOperationException("Not an array: " + this);
    }

    public JsonObject asObject() {
        throw new UnsupportedOperationException("Not an object: " + this);
    }

    /**
     * Values of one kind compare equal here; subclasses with content add their own comparison.
     */
    @Override
    public boolean equals(Object object) {
        return this == object || (object != null && getClass() == object.getClass());
    }

    @Override
    public int hashCode() {
        // Uses the class name so that it agrees with the class-only equals above.
        return getClass().getName().hashCode();
    }

    /**
     * The value as compact JSON text.
     */
    @Override
    public String toString() {
        // Writes into an in-memory StringWriter, so an IOException is not expected and is rethrown
        // unchecked.
        StringWriter out = new StringWriter();
        try {
            writeTo(new JsonWriter(out));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static final class Literal extends JsonElement {
        private final String text;

        Literal(String text) {
            this.text = text;
        }

        @Override
        protected void writeTo(JsonWriter writer) throws IOException {
            writer.writeRaw(text);
        }

        @Override
        public boolean isNull() {
            return this == NULL;
        }

        @Override
        public boolean isBoolean() {
            // TRUE and FALSE are boolean; NULL is not.
            return this != NULL;
        }

        @Override
        public boolean asBoolean() {
            // NULL falls back to the base method and throws; otherwise the answer is whether this
            // is the TRUE instance.
            if (this == NULL) {
                return super.asBoolean();
            }
            return this == TRUE;
        }

        @Override
        public boolean equals(Object object) {
            // Identity is enough because the three constants are the only Literal instances.
            return this == object;
        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }
    }

    static final class Text extends JsonElement {
        private final String value;

        Text(String value) {
            // Null is rejected here; JsonObject.add(String, String) maps a null string to NULL
            // before reaching this.
            if (value == null) {
                throw new NullPointerException("value is null");
            }
            this.value = value;
        }

        @Override
        protected void writeTo(JsonWriter writer) throws IOException {
            writer.writeString(value);
        }

        @Override
        public boolean isString() {
            return true;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean equals(Object object) {
            // Compares content, so two Text values parsed separately from "a" are equal.
            return object instanceof Text && value.equals(((Text) object).value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }
}
