/*
 * Decodes a percent-encoded string into UTF-8 text. Characters below 0x80 are copied as single
 * bytes, other characters are re-encoded as UTF-8 bytes, and each %XY becomes one byte; the
 * collected bytes are decoded as UTF-8 at the end.
 */
package http;

import app.util2.Utf8Charset;

/**
 * 执行百分比解码
 */

public final class PercentDecoder {

    /**
     * Returns 0 past the end, so a trailing "%" or "%4" decodes its missing digits as 0.
     */
    private static char charAtOrNul(String src, int position) {
        if (position >= src.length()) {
            return 0;
        }
        return src.charAt(position);
    }
    private static void writeByte(byte[] out, int position, char value) {
        out[position] = (byte) value;
    }

    /**
     * Letters map to 10 to 15, since 'A' minus 55 and 'a' minus 87 are both 10; any non-hex
     * character counts as 0, so "%4G" gives 0x40.
     */
    private static int hexDigitValue(char hexDigit) {
        if (hexDigit >= '0' && hexDigit <= '9') {
            return hexDigit - '0';
        }
        if (hexDigit >= 'A' && hexDigit <= 'F') {
            return hexDigit - 55;
        }
        if (hexDigit >= 'a' && hexDigit <= 'f') {
            return hexDigit - 87;
        }
        return 0;
    }

    /**
     * "%41" gives 4 shifted left by 4 plus 1, which is 65, one byte.
     */
    private static char decodeHexPair(char first, char last) {
        return (char) ((hexDigitValue(first) << 4) + hexDigitValue(last));
    }

    public String decode(String src) {
        // Null and empty input are returned unchanged.
        if (src == null || src.isEmpty()) {
            return src;
        }
        int srcPos = 0;
        int outPos = 0;
        // Each input char produces at most three bytes (a non-ASCII char in UTF-8), so
        // src.length() * 3 is enough space: "%41" is three chars and one byte.
        final byte[] out = new byte[src.length() * 3];

        while (srcPos < src.length()) {
            char c = charAtOrNul(src, srcPos++);
            if (c != '%') {
                if (c < 0x80) {
                    writeByte(out, outPos++, c);
                    continue;
                }
                // A high surrogate followed by a low one is encoded together so the pair becomes
                // one 4-byte UTF-8 sequence rather than two separate halves.
                int end = srcPos;
                if (Character.isHighSurrogate(c) && end < src.length()
                        && Character.isLowSurrogate(src.charAt(end))) {
                    end++;
                }
                byte[] encoded = src.substring(srcPos - 1, end).getBytes(Utf8Charset.utf8);
                System.arraycopy(encoded, 0, out, outPos, encoded.length);
                outPos += encoded.length;
                srcPos = end;
                continue;
            }
            char first = charAtOrNul(src, srcPos++);
            char last = charAtOrNul(src, srcPos++);
            c = decodeHexPair(first, last);
            writeByte(out, outPos++, c);
        }
        // Byte sequences formed by escapes that are not valid UTF-8 become replacement characters
        // here.
        return new String(out, 0, outPos, Utf8Charset.utf8);
    }

}
