/*
 * Contract for turning bytes into Base64 text and back.
 */
package app.util2;

public interface Base64Codec {
  String encode(byte[] data);
  byte[] decode(String encoded);
}
