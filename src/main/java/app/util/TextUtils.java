/*
 * Static string helpers. Two lookup tables, for HTML entity names and for folding lowercase
 * accented letters, are private static fields filled by their factory methods during class
 * initialisation. The remaining methods are small, mostly null-tolerant conversions: keeping
 * digits, stripping a repeated prefix, cutting a version name, appending a percent sign,
 * comparing, measuring and parsing integers. None of the public methods touch the tables or any
 * other shared mutable state; each works only on its arguments.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import logging.Logger;

public class TextUtils {

  /**
   * Keyed by entity name without '&' and ';', case-sensitive, so "Alpha" and "alpha" are separate
   * entries. Built once at class load.
   */
  private static final HashMap<String, Character> entityCodes = createEntities();
  /**
   * Folds only the lowercase accented letters listed below; uppercase accented letters and every
   * other character have no entry.
   */
  private static final Map<Character, Character> accentFolds = createAccents();

  private static Map<Character, Character> createAccents() {
    final Map<Character, Character> accents = new HashMap<>();
    accents.put('à', 'a');
    accents.put('â', 'a');
    accents.put('é', 'e');
    accents.put('è', 'e');
    accents.put('ë', 'e');
    accents.put('ê', 'e');
    accents.put('î', 'i');
    accents.put('ï', 'i');
    accents.put('ô', 'o');
    accents.put('ù', 'u');
    accents.put('û', 'u');
    accents.put('ü', 'u');
    // 'ç' is the only entry that folds a consonant. All the others fold vowels.
    accents.put('ç', 'c');
    return accents;
  }

  /**
   * Maps HTML named character references to their characters. Each value is a single char, so only
   * entities inside the Basic Multilingual Plane can be held here.
   */
  private static HashMap<String, Character> createEntities() {
    // The name is the map key, so putting the same name twice would keep only the later character.
    HashMap<String, Character> entities = new HashMap<String, Character>();
    entities.put("quot", '"');
    entities.put("amp", '&');
    entities.put("lt", '<');
    entities.put("gt", '>');

    // The four entries above are the markup characters. From here the names form an unbroken run
    // covering every code point from U+00A0 to U+00FF, 96 entries in all.
    entities.put("nbsp", '\u00a0');
    entities.put("iexcl", '\u00a1');
    entities.put("cent", '\u00a2');
    entities.put("pound", '\u00a3');
    entities.put("curren", '\u00a4');
    entities.put("yen", '\u00a5');
    entities.put("brvbar", '\u00a6');
    entities.put("sect", '\u00a7');
    entities.put("uml", '\u00a8');
    entities.put("copy", '\u00a9');
    entities.put("ordf", '\u00aa');
    entities.put("laquo", '\u00ab');
    entities.put("not", '\u00ac');
    entities.put("shy", '\u00ad');
    entities.put("reg", '\u00ae');
    entities.put("macr", '\u00af');
    entities.put("deg", '\u00b0');
    entities.put("plusmn", '\u00b1');
    entities.put("sup2", '\u00b2');
    entities.put("sup3", '\u00b3');
    entities.put("acute", '\u00b4');
    entities.put("micro", '\u00b5');
    entities.put("para", '\u00b6');
    entities.put("middot", '\u00b7');
    entities.put("cedil", '\u00b8');
    entities.put("sup1", '\u00b9');
    entities.put("ordm", '\u00ba');
    entities.put("raquo", '\u00bb');
    entities.put("frac14", '\u00bc');
    entities.put("frac12", '\u00bd');
    entities.put("frac34", '\u00be');
    entities.put("iquest", '\u00bf');
    entities.put("Agrave", '\u00c0');
    entities.put("Aacute", '\u00c1');
    entities.put("Acirc", '\u00c2');
    entities.put("Atilde", '\u00c3');
    entities.put("Auml", '\u00c4');
    entities.put("Aring", '\u00c5');
    entities.put("AElig", '\u00c6');
    entities.put("Ccedil", '\u00c7');
    entities.put("Egrave", '\u00c8');
    entities.put("Eacute", '\u00c9');
    entities.put("Ecirc", '\u00ca');
    entities.put("Euml", '\u00cb');
    entities.put("Igrave", '\u00cc');
    entities.put("Iacute", '\u00cd');
    entities.put("Icirc", '\u00ce');
    entities.put("Iuml", '\u00cf');
    entities.put("ETH", '\u00d0');
    entities.put("Ntilde", '\u00d1');
    entities.put("Ograve", '\u00d2');
    entities.put("Oacute", '\u00d3');
    entities.put("Ocirc", '\u00d4');
    entities.put("Otilde", '\u00d5');
    entities.put("Ouml", '\u00d6');
    entities.put("times", '\u00d7');
    entities.put("Oslash", '\u00d8');
    entities.put("Ugrave", '\u00d9');
    entities.put("Uacute", '\u00da');
    entities.put("Ucirc", '\u00db');
    entities.put("Uuml", '\u00dc');
    entities.put("Yacute", '\u00dd');
    entities.put("THORN", '\u00de');
    entities.put("szlig", '\u00df');
    entities.put("agrave", '\u00e0');
    entities.put("aacute", '\u00e1');
    entities.put("acirc", '\u00e2');
    entities.put("atilde", '\u00e3');
    entities.put("auml", '\u00e4');
    entities.put("aring", '\u00e5');
    entities.put("aelig", '\u00e6');
    entities.put("ccedil", '\u00e7');
    entities.put("egrave", '\u00e8');
    entities.put("eacute", '\u00e9');
    entities.put("ecirc", '\u00ea');
    entities.put("euml", '\u00eb');
    entities.put("igrave", '\u00ec');
    entities.put("iacute", '\u00ed');
    entities.put("icirc", '\u00ee');
    entities.put("iuml", '\u00ef');

    entities.put("eth", '\u00f0');
    entities.put("ntilde", '\u00f1');
    entities.put("ograve", '\u00f2');
    entities.put("oacute", '\u00f3');
    entities.put("ocirc", '\u00f4');
    entities.put("otilde", '\u00f5');
    entities.put("ouml", '\u00f6');
    entities.put("divide", '\u00f7');
    entities.put("oslash", '\u00f8');
    entities.put("ugrave", '\u00f9');
    entities.put("uacute", '\u00fa');
    entities.put("ucirc", '\u00fb');
    entities.put("uuml", '\u00fc');
    entities.put("yacute", '\u00fd');
    entities.put("thorn", '\u00fe');
    entities.put("yuml", '\u00ff');

    // Case matters here: "Yuml" maps to U+0178 while lowercase "yuml" above maps to U+00FF, two
    // different characters.
    entities.put("OElig", '\u0152');
    entities.put("oelig", '\u0153');
    entities.put("Scaron", '\u0160');
    entities.put("scaron", '\u0161');
    entities.put("Yuml", '\u0178');

    entities.put("fnof", '\u0192');

    entities.put("circ", '\u02c6');
    entities.put("tilde", '\u02dc');

    // The capital letters run from U+0391 to U+03A9, with no entry for U+03A2 between Rho and
    // Sigma.
    entities.put("Alpha", '\u0391');
    entities.put("Beta", '\u0392');
    entities.put("Gamma", '\u0393');
    entities.put("Delta", '\u0394');
    entities.put("Epsilon", '\u0395');
    entities.put("Zeta", '\u0396');
    entities.put("Eta", '\u0397');
    entities.put("Theta", '\u0398');
    entities.put("Iota", '\u0399');
    entities.put("Kappa", '\u039a');
    entities.put("Lambda", '\u039b');
    entities.put("Mu", '\u039c');
    entities.put("Nu", '\u039d');
    entities.put("Xi", '\u039e');
    entities.put("Omicron", '\u039f');
    entities.put("Pi", '\u03a0');
    entities.put("Rho", '\u03a1');

    entities.put("Sigma", '\u03a3');
    entities.put("Tau", '\u03a4');
    entities.put("Upsilon", '\u03a5');
    entities.put("Phi", '\u03a6');
    entities.put("Chi", '\u03a7');
    entities.put("Psi", '\u03a8');
    entities.put("Omega", '\u03a9');

    // The lowercase letters are unbroken from U+03B1 to U+03C9, because "sigmaf" fills U+03C2 next
    // to "sigma" at U+03C3.
    entities.put("alpha", '\u03b1');
    entities.put("beta", '\u03b2');
    entities.put("gamma", '\u03b3');
    entities.put("delta", '\u03b4');
    entities.put("epsilon", '\u03b5');
    entities.put("zeta", '\u03b6');
    entities.put("eta", '\u03b7');
    entities.put("theta", '\u03b8');
    entities.put("iota", '\u03b9');
    entities.put("kappa", '\u03ba');
    entities.put("lambda", '\u03bb');
    entities.put("mu", '\u03bc');
    entities.put("nu", '\u03bd');
    entities.put("xi", '\u03be');
    entities.put("omicron", '\u03bf');
    entities.put("pi", '\u03c0');
    entities.put("rho", '\u03c1');
    entities.put("sigmaf", '\u03c2');
    entities.put("sigma", '\u03c3');
    entities.put("tau", '\u03c4');
    entities.put("upsilon", '\u03c5');
    entities.put("phi", '\u03c6');
    entities.put("chi", '\u03c7');
    entities.put("psi", '\u03c8');
    entities.put("omega", '\u03c9');
    entities.put("thetasym", '\u03d1');
    entities.put("upsih", '\u03d2');
    entities.put("piv", '\u03d6');

    // From here the entries are scattered across punctuation, letterlike symbols, arrows,
    // mathematical operators and card suits, rather than forming a contiguous range.
    entities.put("ensp", '\u2002');
    entities.put("emsp", '\u2003');
    entities.put("thinsp", '\u2009');
    entities.put("zwnj", '\u200c');
    entities.put("zwj", '\u200d');
    entities.put("lrm", '\u200e');
    entities.put("rlm", '\u200f');
    entities.put("ndash", '\u2013');
    entities.put("mdash", '\u2014');
    entities.put("lsquo", '\u2018');
    entities.put("rsquo", '\u2019');
    entities.put("sbquo", '\u201a');
    entities.put("ldquo", '\u201c');
    entities.put("rdquo", '\u201d');
    entities.put("bdquo", '\u201e');
    entities.put("dagger", '\u2020');
    entities.put("Dagger", '\u2021');
    entities.put("bull", '\u2022');
    entities.put("hellip", '\u2026');
    entities.put("permil", '\u2030');
    entities.put("prime", '\u2032');
    entities.put("Prime", '\u2033');
    entities.put("lsaquo", '\u2039');
    entities.put("rsaquo", '\u203a');
    entities.put("oline", '\u203e');
    entities.put("frasl", '\u2044');
    entities.put("euro", '\u20ac');
    entities.put("image", '\u2111');
    entities.put("weierp", '\u2118');
    entities.put("real", '\u211c');
    entities.put("trade", '\u2122');
    entities.put("alefsym", '\u2135');
    entities.put("larr", '\u2190');
    entities.put("uarr", '\u2191');
    entities.put("rarr", '\u2192');
    entities.put("darr", '\u2193');
    entities.put("harr", '\u2194');
    entities.put("crarr", '\u21b5');
    entities.put("lArr", '\u21d0');

    entities.put("uArr", '\u21d1');
    entities.put("rArr", '\u21d2');
    entities.put("dArr", '\u21d3');
    entities.put("hArr", '\u21d4');
    entities.put("forall", '\u2200');
    entities.put("part", '\u2202');
    entities.put("exist", '\u2203');
    entities.put("empty", '\u2205');
    entities.put("nabla", '\u2207');
    entities.put("isin", '\u2208');
    entities.put("notin", '\u2209');
    entities.put("ni", '\u220b');
    entities.put("prod", '\u220f');
    entities.put("sum", '\u2211');
    entities.put("minus", '\u2212');
    entities.put("lowast", '\u2217');
    entities.put("radic", '\u221a');
    entities.put("prop", '\u221d');
    entities.put("infin", '\u221e');
    entities.put("ang", '\u2220');
    entities.put("and", '\u2227');
    entities.put("or", '\u2228');
    entities.put("cap", '\u2229');
    entities.put("cup", '\u222a');
    entities.put("int", '\u222b');
    entities.put("there4", '\u2234');
    entities.put("sim", '\u223c');

    entities.put("cong", '\u2245');
    entities.put("asymp", '\u2248');
    entities.put("ne", '\u2260');
    entities.put("equiv", '\u2261');
    entities.put("le", '\u2264');
    entities.put("ge", '\u2265');
    entities.put("sub", '\u2282');
    entities.put("sup", '\u2283');
    entities.put("nsub", '\u2284');
    entities.put("sube", '\u2286');
    entities.put("supe", '\u2287');
    entities.put("oplus", '\u2295');
    entities.put("otimes", '\u2297');
    entities.put("perp", '\u22a5');
    entities.put("sdot", '\u22c5');
    entities.put("lceil", '\u2308');
    entities.put("rceil", '\u2309');
    entities.put("lfloor", '\u230a');
    entities.put("rfloor", '\u230b');
    entities.put("lang", '\u2329');
    entities.put("rang", '\u232a');
    entities.put("loz", '\u25ca');
    entities.put("spades", '\u2660');
    entities.put("clubs", '\u2663');
    entities.put("hearts", '\u2665');
    entities.put("diams", '\u2666');

    // The only numeric-form key; other "#n" references have no entry.
    entities.put("#13", (char) 13);

    return entities;
  }

  /**
   * Keeps dots as well as digits, so "(514) 555-12.34" becomes "51455512.34". Input with neither
   * yields an empty string.
   */
  public static String digitsOnly(String str) {
    if (str == null) {
      return null;
    }
    // In Java's default mode, \d matches ASCII 0 to 9 only. The dot is kept without any check, so
    // "1.2.3" stays "1.2.3" and the result need not be a valid number.
    String clean = str.replaceAll("[^\\d.]", "");
    return clean;
  }

  /**
   * Only String instances pass through; null and any other type give null, with no toString
   * conversion.
   */
  public static String asString(Object obj) {
    // instanceof is false for null, so null falls to the else branch without a separate check.
    if (obj instanceof String) {
      return (String) obj;
    } else {
      return null;
    }
  }

  /**
   * Removes one leading character per pass while the string still starts with prefix: ("0007",
   * "0") gives "7". The prefix must be non-null and non-empty; an empty one matches every string,
   * and substring throws once str is empty.
   */
  public static String stripPrefix(String str, String prefix) {
    if (str == null) {
      return null;
    }
    // Each pass drops one character, not the length of the prefix. ("abab", "ab") gives "bab",
    // because "bab" no longer starts with "ab". ("aaab", "aa") gives "ab" after two passes.
    while (str.startsWith(prefix)) {
      str = str.substring(1, str.length());
    }
    return str;
  }

  /**
   * Keeps the first two dot-separated parts: "2.10.3" gives "2.10". StringTokenizer skips empty
   * tokens, so "2..10" also gives "2.10". A null name throws.
   */
  public static String majorMinorVersion(String name) {
    StringTokenizer tokenizer = new StringTokenizer(name, ".");
    // countTokens is read before any token is consumed. "2" has one token and "" or "..." have
    // none, so those reach the error branch. With three or more parts, the extra ones are ignored.
    if (tokenizer.countTokens() >= 2) {
      String major = tokenizer.nextToken();
      String minor = tokenizer.nextToken();
      return major + "." + minor;
    }
    // Unexpected format (aka "2")
    Logger.error("StringUtil", "invalid version name format : " + name);
    // The version-format error is only logged, and the caller receives null.
    return null;
  }

  /**
   * Only the exact text "0.0" is rewritten; "0.00" gives "0.00%" and null gives "null%".
   */
  public static String formatPercent(String number) {
    // Calling equals on the literal lets a null number reach the else branch instead of throwing.
    if ("0.0".equals(number)) {
      return "0%";
    } else {
      return number + "%";
    }
  }

  /**
   * Two nulls count as equal; a null and a non-null never do.
   */
  public static boolean equalsNullSafe(String str1, String str2) {
    if (str1 == null) {
      return (str2 == null);
    } else {
      // The comparison is case-sensitive: "A" and "a" are not equal.
      return str1.equals(str2);
    }
  }

  /**
   * Null and "" both give 0, so the result cannot tell them apart.
   */
  public static int lengthOrZero(String str) {
    if (str == null) {
      return 0;
    } else {
      return str.length();
    }
  }

  /**
   * Null, empty, non-numeric or out-of-int-range text all give 0, so a stored 0 cannot be told
   * apart from a failed parse.
   */
  public static int parseIntOrZero(String str) {
    if (str == null) {
      return 0;
    } else {
      try {
        // A leading sign is accepted, so "-12" gives -12 and "+12" gives 12. parseInt does not
        // trim, so " 12" with a space throws and the catch returns 0.
        return Integer.parseInt(str);
      } catch (NumberFormatException e) {
        return 0;
      }
    }
  }

}
