/*
 * Serializes JSON elements to a Writer. writeArray and writeObject emit the brackets and
 * separators and call each element's writeTo, which calls back into this writer. writeString
 * quotes and escapes text. The single-character begin, end, comma and colon methods are protected,
 * so a subclass can change the punctuation without changing the traversal.
 */
package json;

import java.io.IOException;
import java.io.Writer;

class JsonWriter {
    private static final char[] QUOTE_ESCAPE = {'\\', '"'};
    private static final char[] BACKSLASH_ESCAPE = {'\\', '\\'};
    private static final char[] NEWLINE_ESCAPE = {'\\', 'n'};
    private static final char[] CR_ESCAPE = {'\\', 'r'};
    private static final char[] TAB_ESCAPE = {'\\', 't'};
    private static final char[] LINE_SEPARATOR_ESCAPE = {'\\', 'u', '2', '0', '2', '8'};
    private static final char[] PARAGRAPH_SEPARATOR_ESCAPE = {'\\', 'u', '2', '0', '2', '9'};
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    protected final Writer out;

    /**
     * Returns null for characters that are written as they are. U+2028 and U+2029 are line
     * terminators in older JavaScript, so escaping them keeps the output usable there too.
     */
    private static char[] escapeOf(char ch) {
        if (ch == '"') {
            return QUOTE_ESCAPE;
        } else if (ch == '\\') {
            return BACKSLASH_ESCAPE;
        } else if (ch == '\n') {
            return NEWLINE_ESCAPE;
        } else if (ch == '\r') {
            return CR_ESCAPE;
        } else if (ch == '\t') {
            return TAB_ESCAPE;
        } else if (ch == '\u2028') {
            return LINE_SEPARATOR_ESCAPE;
        } else if (ch == '\u2029') {
            return PARAGRAPH_SEPARATOR_ESCAPE;
        } else if (ch >= 0 && ch <= 31) {
            // Other control characters become a four-digit hex unicode escape
            char[] escape = {'\\', 'u', '0', '0', '0', '0'};
            escape[4] = HEX_DIGITS[(ch >> 4) & 0x000f];
            escape[5] = HEX_DIGITS[ch & 0x000f];
            return escape;
        }
        return null;
    }

    JsonWriter(Writer writer) {
        this.out = writer;
    }

    void writeRaw(String raw) throws IOException {
        out.write(raw);
    }

    protected void writeArray(JsonArray array) throws IOException {
        beginArray();
        // The flag puts a comma only between elements, so an empty array prints as [] and there is
        // no trailing comma.
        boolean first = true;
        for (JsonElement element : array) {
            if (!first) {
                writeArrayComma();
            }
            element.writeTo(this);
            first = false;
        }
        endArray();
    }

    protected void writeArrayComma() throws IOException {
        out.write(',');
    }

    protected void beginArray() throws IOException {
        out.write('[');
    }

    protected void beginObject() throws IOException {
        out.write('{');
    }

    protected void endArray() throws IOException {
        out.write(']');
    }

    protected void endObject() throws IOException {
        out.write('}');
    }

    protected void writeColon() throws IOException {
        out.write(':');
    }

    protected void writeObject(JsonObject object) throws IOException {
        beginObject();
        boolean first = true;
        for (JsonObject.Member member : object) {
            if (!first) {
                writeObjectComma();
            }
            // Member names pass through writeString, so they are quoted and escaped the same way
            // as string values.
            writeString(member.getName());
            writeColon();
            member.getValue().writeTo(this);
            first = false;
        }
        endObject();
    }

    protected void writeObjectComma() throws IOException {
        out.write(',');
    }

    void writeString(String string) throws IOException {
        out.write('\"');
        int length = string.length();
        char[] chars = new char[length];
        string.getChars(0, length, chars, 0);
        // start marks the beginning of the current run of unescaped characters, so plain text is
        // written in whole chunks rather than one character at a time.
        int start = 0;
        for (int i = 0; i < length; i++) {
            char[] escape = escapeOf(chars[i]);
            if (escape != null) {
                out.write(chars, start, i - start);
                out.write(escape);
                start = i + 1;
            }
        }
        // Writes the tail after the last escape; for a"b this writes a, then \", then b here, and
        // for text with no escapes it writes the whole string.
        out.write(chars, start, length - start);
        out.write('\"');
    }
}
