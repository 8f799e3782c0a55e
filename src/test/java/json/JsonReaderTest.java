/*
 * Checks the JSON reader and writer. Values of every kind are read, text and numbers are written
 * back, syntax errors report where they occur, and using a value as the wrong kind throws. Dates
 * are read and written through the object writer and view.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.json.Iso8601;
import app.json.ObjectView;
import app.json.ObjectWriter;
import java.io.StringReader;
import java.util.Date;
import org.junit.Test;

public class JsonReaderTest {

    @Test
    public void readsNestedValuesAndWritesThemBack() throws Exception {
        String text = "{\"sku\":\"12 345\",\"qty\":3,\"price\":-1.05e3,\"ok\":true,\"none\":null,"
                + "\"tags\":[\"a\\\"b\",\"\\u00e9\\n\"],\"store\":{\"id\":7}}";
        JsonObject object = new JsonReader(new StringReader(text)).read().asObject();

        assertEquals("12 345", object.get("sku").asString());
        assertEquals(3, object.get("qty").asInt());
        // -1.05e3 is -1.05 × 1000, which is -1050.
        assertEquals(-1050.0, object.get("price").asDouble(), 1e-9);
        assertTrue(object.get("ok").asBoolean());
        assertTrue(object.get("none").isNull());
        assertEquals("a\"b", object.get("tags").asArray().get(0).asString());
        assertEquals("\u00e9\n", object.get("tags").asArray().get(1).asString());
        assertEquals(7, object.get("store").asObject().get("id").asInt());
        // A key that is absent gives a Java null, unlike "none", which gives a JSON null element.
        assertEquals(null, object.get("missing"));

        // Written text parses back to an equal value.
        assertEquals(object, JsonObject.parse(object.toString()));
    }

    @Test
    public void numbersKeepTheirTextAndValue() {
        JsonArray array = JsonArray.parse("[0.05, -0.5, 12, 2.75]");
        // Numbers are written as their parsed text, so 0.05 stays 0.05, and the whitespace between
        // items is dropped.
        assertEquals("[0.05,-0.5,12,2.75]", array.toString());
        assertEquals(-0.5, array.get(1).asDouble(), 1e-12);
        // asInt on 2.75 gives 2, dropping the fraction.
        assertEquals(2, array.get(3).asInt());

        // The cast picks the String overload; the null then comes out as JSON null.
        JsonObject written = new JsonObject().add("d", 2.5).add("i", -4).add("s", (String) null);
        assertEquals("{\"d\":2.5,\"i\":-4,\"s\":null}", written.toString());
    }

    @Test
    public void reportsWhereTheSyntaxBreaks() {
        try {
            JsonObject.parse("{\"a\":1,\n \"b\" 2}");
            fail();
        } catch (JsonSyntaxException e) {
            assertEquals("Expected ':' at 2:6", e.getMessage());
        }
        try {
            JsonArray.parse("[1,2");
            fail();
        } catch (JsonSyntaxException e) {
            // A missing closing ] runs out of input before the array ends.
            assertTrue(e.getMessage().startsWith("Unexpected end of input"));
        }
    }

    @Test
    public void wrongKindIsUnsupported() {
        JsonElement value = JsonArray.parse("[\"x\"]").get(0);
        assertFalse(value.isNumber());
        try {
            // A string value refuses asInt with UnsupportedOperationException.
            value.asInt();
            fail();
        } catch (UnsupportedOperationException expected) {
            // Parser turns this into a ResponseParseException.
        }
    }

    @Test
    public void datesKeepTheirMillisecondsAndOffset() {
        ObjectWriter writer = new ObjectWriter();
        Date date = new Date(1700000000123L);
        writer.setDate("at", date);
        // The round trip keeps the milliseconds (123 here).
        assertEquals(date, writer.getDate("at"));

        ObjectView offset = new ObjectView(JsonObject.parse("{\"at\":\"2024-05-01T09:00:00-04:00\"}"));
        // A -04:00 offset is folded into UTC: 09:00 at -04:00 is 13:00Z.
        assertEquals(Iso8601.parse("2024-05-01T13:00:00Z").getTime(), offset.getDate("at"));
    }
}
