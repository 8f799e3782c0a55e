/*
 * Groups a phone number's digits with spaces and a hyphen after TextUtils.digitsOnly removes every
 * other character.
 */
package app.util;

import app.util2.StringUtils;

/* Formats a North-American phone number as "123 456-7890", or "1 234 567-8901" when it has a leading 1 */
public final class PhoneFormatter {

  public static String formatPhone(String pnumber) {
    // Blank input comes back unchanged; input with no digits gives "".
    if (StringUtils.isBlank(pnumber)) {
      return pnumber;
    }
    String data = TextUtils.digitsOnly(pnumber);
    if (data == null || data.isEmpty()) {
      return "";
    }

    int length = data.length();
    StringBuilder res = new StringBuilder();

    // Inputs of 11 or more digits that start with 1 use the country-code layout. Everything else
    // groups its first ten digits 3-3-4 and appends any extra digits unseparated: "4165551234567"
    // becomes "416 555-1234567" and "41655" becomes "416 55".
    if (length < 11 || data.charAt(0) != '1') {
      for (int i = 0; i < length && i < 10; i++) {
        if (i == 3) {
          res.append(' ');
        } else if (i == 6) {
          res.append('-');
        }
        res.append(data.charAt(i));
      }

      if (length > 10) {
        res.append(data.substring(10));
      }
    } else {
      // Example: "14165551234" becomes "1 416 555-1234". Digits past the eleventh are appended as
      // they are.
      for (int i = 0; i < 11; i++) {
        if (i == 1 || i == 4) {
          res.append(' ');
        } else if (i == 7) {
          res.append('-');
        }
        res.append(data.charAt(i));
      }
      if (length > 11) {
        res.append(data.substring(11));
      }
    }
    return res.toString();
  }

}
