/*
 * Parses JSON by recursive descent over one look-ahead character, current, which next() advances
 * from a 1024-char buffer refilled from the Reader. read() dispatches through readValue to the
 * readArray, readObject, readString, readWord and readNumber helpers, each entered with current on
 * its first character and leaving it just past its own text. offset, line and lineStart track
 * position so error() can report offset, line and column; current is -1 once input is exhausted.
 */
package json;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * Reads one JSON value from a character stream, through a fixed buffer so that large inputs are
 * not held in memory as text. A reader can be pointed at a new input with setInput and reused.
 */
public class JsonReader {
    private static final int BUFFER_SIZE = 1024;

    private final char[] buffer = new char[BUFFER_SIZE];
    private Reader input;
    /**
     * fill is the count of valid chars in buffer and index the next one to read; offset counts
     * characters in buffers already used up.
     */
    private int fill;
    private int index;
    private int offset;
    private int line;
    /**
     * Offset of the first character of the current line, for column numbers.
     */
    private int lineStart;
    /**
     * The look-ahead character, -1 at end of input, and 0 as set by setInput before the first
     * next().
     */
    private int current;

    public JsonReader(String text) {
        this(new StringReader(text));
    }

    public JsonReader(Reader input) {
        setInput(input);
    }

    public void setInput(Reader input) {
        this.input = input;
        fill = 0;
        index = 0;
        offset = 0;
        line = 1;
        lineStart = 0;
        // Resetting current matters: left at -1 from a finished input, next() would not read the
        // new one.
        current = 0;
    }

    /**
     * Reads a whole value; anything but white space after it is an error.
     */
    public JsonElement read() throws IOException {
        next();
        skipWhiteSpace();
        JsonElement result = readValue();
        skipWhiteSpace();
        if (current != -1) {
            throw error("Unexpected character");
        }
        return result;
    }

    /**
     * A number from its JSON text, such as -1.05e3.
     */
    static DecimalValue number(String text) {
        try {
            // A reader of its own over the text; unlike read(), no white space is allowed around
            // the number.
            JsonReader reader = new JsonReader(text);
            reader.next();
            DecimalValue value = reader.readNumber();
            if (reader.current != -1) {
                throw reader.error("Not a number");
            }
            return value;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement readValue() throws IOException {
        // The first character picks the kind; a number starting with '+' or '.' matches no case
        // and gives "Expected value".
        switch (current) {
            case 'n':
                readWord("null");
                return JsonElement.NULL;
            case 't':
                readWord("true");
                return JsonElement.TRUE;
            case 'f':
                readWord("false");
                return JsonElement.FALSE;
            case '"':
                return new JsonElement.Text(readString());
            case '[':
                return readArray();
            case '{':
                return readObject();
            case '-':
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return readNumber();
            default:
                throw expected("value");
        }
    }

    private JsonArray readArray() throws IOException {
        // Steps past '['; the empty case is handled before the loop so that "[]" needs no value.
        next();
        JsonArray array = new JsonArray();
        skipWhiteSpace();
        if (consume(']')) {
            return array;
        }
        // Each pass reads one element; a trailing comma as in "[1,]" makes readValue meet ']' and
        // fail.
        do {
            skipWhiteSpace();
            array.add(readValue());
            skipWhiteSpace();
        } while (consume(','));
        if (!consume(']')) {
            throw expected("',' or ']'");
        }
        return array;
    }

    private JsonObject readObject() throws IOException {
        next();
        JsonObject object = new JsonObject();
        skipWhiteSpace();
        if (consume('}')) {
            return object;
        }
        do {
            skipWhiteSpace();
            // Names must be strings; duplicate names are kept, since JsonObject.add appends.
            if (current != '"') {
                throw expected("name");
            }
            String name = readString();
            skipWhiteSpace();
            if (!consume(':')) {
                throw expected("':'");
            }
            skipWhiteSpace();
            object.add(name, readValue());
            skipWhiteSpace();
        } while (consume(','));
        if (!consume('}')) {
            throw expected("',' or '}'");
        }
        return object;
    }

    private void readWord(String word) throws IOException {
        for (int i = 0; i < word.length(); i++) {
            // E.g. "nul" at the end of input fails here with "Unexpected end of input".
            if (current != word.charAt(i)) {
                throw expected("'" + word + "'");
            }
            next();
        }
    }

    private String readString() throws IOException {
        next();
        StringBuilder text = new StringBuilder();
        while (current != '"') {
            // The end-of-input test must come first, since -1 is also below 0x20 and would
            // otherwise be reported as a bad character.
            if (current == -1) {
                throw error("Unterminated string");
            } else if (current < 0x20) {
                throw expected("valid string character");
            } else if (current == '\\') {
                next();
                text.append(readEscape());
            } else {
                text.append((char) current);
                next();
            }
        }
        next();
        return text.toString();
    }

    private char readEscape() throws IOException {
        int escaped = current;
        next();
        switch (escaped) {
            case '"':
            case '/':
            case '\\':
                return (char) escaped;
            case 'b':
                return '\b';
            case 'f':
                return '\f';
            case 'n':
                return '\n';
            case 'r':
                return '\r';
            case 't':
                return '\t';
            case 'u':
                int code = 0;
                for (int i = 0; i < 4; i++) {
                    int digit = Character.digit(current, 16);
                    if (current == -1 || digit < 0) {
                        throw expected("hexadecimal digit");
                    }
                    code = code * 16 + digit;
                    next();
                }
                return (char) code;
            default:
                throw expected("valid escape sequence");
        }
    }

    /**
     * Splits the number into the parts DecimalValue keeps: sign, integer part, fraction digits
     * and decimal exponent. Fraction digits beyond what a long holds are dropped.
     */
    private DecimalValue readNumber() throws IOException {
        // Worked case "-1.05e3": sign negative, integerPart 1, fractionPart 5 with fractionDigits
        // 2 (keeping the leading zero's place), exponent 3.
        boolean positive = !consume('-');
        if (!isDigit()) {
            throw expected("digit");
        }
        long integerPart = 0;
        if (consume('0')) {
            if (isDigit()) {
                throw error("Leading zero");
            }
        } else {
            while (isDigit()) {
                // Checked before multiplying so the sum never passes Long.MAX_VALUE;
                // "9223372036854775808" fails at its last digit.
                if (integerPart > (Long.MAX_VALUE - (current - '0')) / 10) {
                    throw error("Number out of range");
                }
                integerPart = integerPart * 10 + (current - '0');
                next();
            }
        }
        long fractionPart = 0;
        int fractionDigits = 0;
        if (consume('.')) {
            if (!isDigit()) {
                throw expected("digit");
            }
            while (isDigit()) {
                // Eighteen digits always fit in a long; later digits are read and skipped, so
                // fractionDigits stays at most 18 for the byte cast.
                if (fractionDigits < 18) {
                    fractionPart = fractionPart * 10 + (current - '0');
                    fractionDigits++;
                }
                next();
            }
        }
        int exponent = 0;
        if (consume('e') || consume('E')) {
            boolean negativeExponent = false;
            // An explicit '+' leaves the exponent positive; otherwise a '-' makes it negative.
            if (!consume('+')) {
                negativeExponent = consume('-');
            }
            if (!isDigit()) {
                throw expected("digit");
            }
            while (isDigit()) {
                exponent = exponent * 10 + (current - '0');
                // Checked after each digit, so the value stays within a short for the later cast;
                // "1e40000" fails at its fifth digit.
                if (exponent > Short.MAX_VALUE) {
                    throw error("Exponent out of range");
                }
                next();
            }
            if (negativeExponent) {
                exponent = -exponent;
            }
        }
        return new DecimalValue(integerPart, fractionPart, (byte) fractionDigits, (short) exponent, positive);
    }

    private boolean isDigit() {
        return current >= '0' && current <= '9';
    }

    private boolean consume(char ch) throws IOException {
        if (current != ch) {
            return false;
        }
        next();
        return true;
    }

    private void skipWhiteSpace() throws IOException {
        while (current == ' ' || current == '\t' || current == '\n' || current == '\r') {
            next();
        }
    }

    private void next() throws IOException {
        // A used-up buffer is refilled; once current is -1 further calls return at once and it
        // stays -1.
        if (index == fill) {
            if (current == -1) {
                return;
            }
            offset += fill;
            fill = input.read(buffer, 0, buffer.length);
            index = 0;
            if (fill == -1) {
                // Setting fill to 0 keeps index == fill, so later calls take the early return
                // above.
                fill = 0;
                current = -1;
                return;
            }
        }
        // The previous character ended a line, so the one loaded now starts the next line at
        // offset + index.
        if (current == '\n') {
            line++;
            lineStart = offset + index;
        }
        current = buffer[index++];
    }

    private JsonSyntaxException expected(String what) {
        if (current == -1) {
            return error("Unexpected end of input");
        }
        return error("Expected " + what);
    }

    private JsonSyntaxException error(String message) {
        // index already points past current, so minus one gives current's own offset; at end of
        // input it is the last character read.
        int position = offset + index - 1;
        return new JsonSyntaxException(message, position, line, position - lineStart + 1);
    }
}
