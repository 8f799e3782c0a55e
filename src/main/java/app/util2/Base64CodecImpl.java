/*
 * Standard Base64 with the '+' and '/' alphabet and '=' padding, done by hand with bit shifts over
 * the CODES table. Encoding and decoding share that one table, and the decoder relies on '='
 * sitting at index 64 in it.
 */
package app.util2;

public class Base64CodecImpl implements Base64Codec {
  @Override
  public String encode(byte[] data) {
    StringBuilder builder = new StringBuilder(4 * data.length / 3);
    for (int i = 0; i < data.length; i += 3) {
      // Each 3-byte group yields four 6-bit indices; the single byte 0x4D gives its top six bits
      // 19 ('T'), then its low two bits shifted left by four, 16 ('Q'), then '==' for the two
      // missing bytes.
      builder.append(CODES.charAt((data[i] & 0xFC) >> 2));

      int n = (data[i] & 3) << 4;
      if ((i + 1) < data.length) {
        n |= (data[i + 1] & 0xF0) >> 4;
        builder.append(CODES.charAt(n));

        n = (data[i + 1] & 0x0F) << 2;
        if ((i + 2) < data.length) {
          n |= (data[i + 2] & 0xC0) >> 6;
          builder.append(CODES.charAt(n));

          n = data[i + 2] & 0x3F;
          builder.append(CODES.charAt(n));
        } else {
          builder.append(CODES.charAt(n));
          builder.append('=');
        }
      } else {
        builder.append(CODES.charAt(n));
        builder.append("==");
      }
    }
    return builder.toString();
  }

  @Override public byte[] decode(String encoded) {
    if (encoded.length() % 4  != 0) {
      throw new IllegalArgumentException("Invalid base64 input");
    }

    // Output size is three bytes per four chars minus one byte per padding char: "TQ==" gives 3 -
    // (4 - 2) = 1.
    byte[] decoded  = new byte[(encoded.length() * 3 / 4) - (encoded.indexOf('=') > 0 ? (encoded.length() - encoded.indexOf('=')) : 0)];

    char[] base64Chars = encoded.toCharArray();

    for (int i = 0, j = 0; i < base64Chars.length; i += 4) {
      int c1 = CODES.indexOf(base64Chars[ i ]);
      int c2 = CODES.indexOf(base64Chars[ i + 1 ]);
      decoded[ j++ ] = (byte) ((c1 << 2) | (c2 >> 4));

      int c3 = CODES.indexOf(base64Chars[ i + 2 ]);
      // '=' maps to index 64, so a group ending in padding stops writing bytes early.
      if(c3 < 64) {
        decoded[ j++ ] = (byte) ((c2 << 4) | (c3 >> 2));

        int c4 = CODES.indexOf(base64Chars[ i + 3 ]);
        if(c4 < 64) {
          decoded[ j++ ] = (byte) ((c3 << 6) | c4);
        }
      }
    }

    return decoded;
  }

  static private final String CODES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";
}
