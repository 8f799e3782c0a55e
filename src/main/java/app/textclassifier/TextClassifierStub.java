/*
 * Holds one static method that does nothing.
 */
package app.textclassifier;

public final class TextClassifierStub {
  public static void noOp() {}
}
