/*
 * Holds an object's members as two parallel lists, names and values, where entry i of one belongs
 * with entry i of the other; add(String, JsonElement) is the only writer and appends to both
 * together. The typed add overloads convert their value (numbers through JsonReader.number,
 * booleans to TRUE or FALSE) and funnel into it. Lookups scan names from the end, and iteration
 * and names() work on copies.
 */
package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * JSON object members in insertion order. add() appends, so a name added twice is written twice;
 * get() returns the value added last under a name.
 */
public class JsonObject extends JsonElement implements Iterable<JsonObject.Member> {
    private final List<String> names = new ArrayList<String>();
    private final List<JsonElement> values = new ArrayList<JsonElement>();

    /**
     * Fails with UnsupportedOperationException when the input's value is not an object.
     */
    public static JsonObject readFrom(Reader reader) throws IOException {
        return new JsonReader(reader).read().asObject();
    }

    public static JsonObject parse(String text) {
        try {
            return readFrom(new StringReader(text));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject add(String name, int value) {
        return add(name, JsonReader.number(String.valueOf(value)));
    }

    public JsonObject add(String name, double value) {
        return add(name, JsonReader.number(String.valueOf(value)));
    }

    public JsonObject add(String name, boolean value) {
        return add(name, value ? TRUE : FALSE);
    }

    /**
     * A null string is stored as JSON null.
     */
    public JsonObject add(String name, String value) {
        return add(name, value == null ? NULL : new Text(value));
    }

    public JsonObject add(String name, JsonElement value) {
        // Both checks come before either list changes, so a rejected call leaves the two lists
        // aligned.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        if (value == null) {
            throw new NullPointerException("value is null");
        }
        names.add(name);
        values.add(value);
        return this;
    }

    public JsonElement get(String name) {
        // With members a:1 then a:2, lastIndexOf finds index 1 and get("a") returns 2; a missing
        // name gives null.
        int index = names.lastIndexOf(name);
        return index < 0 ? null : values.get(index);
    }

    public List<String> names() {
        // A copy, so changes to the returned list do not reach this object.
        return new ArrayList<String>(names);
    }

    @Override
    public Iterator<Member> iterator() {
        // Builds a snapshot of Member pairs, so members added while iterating are not seen.
        List<Member> members = new ArrayList<Member>(names.size());
        for (int i = 0; i < names.size(); i++) {
            members.add(new Member(names.get(i), values.get(i)));
        }
        return members.iterator();
    }

    @Override
    protected void writeTo(JsonWriter writer) throws IOException {
        writer.writeObject(this);
    }

    @Override
    public boolean isObject() {
        return true;
    }

    @Override
    public JsonObject asObject() {
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JsonObject)) {
            return false;
        }
        JsonObject other = (JsonObject) object;
        // Order counts: {a:1,b:2} and {b:2,a:1} are not equal.
        return names.equals(other.names) && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        // Built from the same two lists as equals, so equal objects hash alike.
        return 31 * names.hashCode() + values.hashCode();
    }

    public static final class Member {
        private final String name;
        private final JsonElement value;

        Member(String name, JsonElement value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public JsonElement getValue() {
            return value;
        }
    }
}
