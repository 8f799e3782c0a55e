/*
 * Keeps array elements in an ArrayList in insertion order, parses arrays through JsonReader and
 * serialises through JsonWriter.writeArray. Every add overload ends in add(JsonElement), which
 * rejects null and returns this so calls can be chained.
 */
package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of JSON values.
 */
public class JsonArray extends JsonElement implements Iterable<JsonElement> {
    private final List<JsonElement> values = new ArrayList<JsonElement>();

    /**
     * Input that is valid JSON but not an array fails in asArray with
     * UnsupportedOperationException.
     */
    public static JsonArray readFrom(Reader reader) throws IOException {
        return new JsonReader(reader).read().asArray();
    }

    public static JsonArray parse(String text) {
        try {
            return readFrom(new StringReader(text));
        } catch (IOException e) {
            // The reader reads from a string in memory, so an IOException is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The int goes through its decimal text: 42 becomes "42", which JsonReader.number parses.
     */
    public JsonArray add(int value) {
        return add(JsonReader.number(String.valueOf(value)));
    }

    public JsonArray add(String value) {
        return add(new Text(value));
    }

    public JsonArray add(JsonElement value) {
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        values.add(value);
        return this;
    }

    public int size() {
        return values.size();
    }

    public JsonElement get(int index) {
        return values.get(index);
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return values.iterator();
    }

    @Override
    protected void writeTo(JsonWriter writer) throws IOException {
        writer.writeArray(this);
    }

    @Override
    public boolean isArray() {
        return true;
    }

    @Override
    public JsonArray asArray() {
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Order counts: [1,2] and [2,1] are not equal.
        return object instanceof JsonArray && values.equals(((JsonArray) object).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
