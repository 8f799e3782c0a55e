/*
 * Three string-to-string transforms, one each for keys, values and labels.
 */
package app.account;

public interface StringMapper {
  String transformKey(String stringValue);

  String transformValue(String value);

  String transformLabel(String key);
}
