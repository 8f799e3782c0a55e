/*
 * Groups integer identifiers under named static fields, so other code can refer to them by name.
 */
package app.resources2;

public final class StringIds {

  /**
   * These fields are static but not final, so they are not compile-time constants. Readers load
   * the current value at run time rather than having it inlined, and any code can assign a new
   * value that all later reads see.
   */
  public static int stringA = 2132017537;
  public static int extraStringA = 2132017568;
  public static int stringB = 2132017538;
  public static int extraStringB = 2132017569;
  public static int stringC = 2132017539;
  public static int stringD = 2132017540;
  public static int extraStringC = 2132017572;
  public static int stringE = 2132017541;
  public static int extraStringD = 2132017574;
  public static int stringF = 2132017543;
  public static int stringG = 2132017544;
  public static int stringH = 2132017545;
  public static int extraStringE = 2132017582;
  public static int stringI = 2132017546;
  public static int extraStringF = 2132017583;
  public static int stringJ = 2132017547;
  public static int stringK = 2132017548;
  public static int stringL = 2132017549;
  public static int stringM = 2132017550;
  public static int extraStringG = 2132017586;
  public static int stringN = 2132017551;
  public static int extraStringH = 2132017589;
  public static int stringO = 2132017552;
  public static int stringP = 2132017553;
  public static int stringQ = 2132017554;
  public static int extraStringI = 2132017592;
  public static int extraStringJ = 2132017593;
  public static int stringR = 2132017557;
  public static int stringS = 2132017558;
  public static int stringT = 2132017559;
  public static int stringU = 2132017560;
  public static int extraStringK = 2132017597;
  public static int extraStringL = 2132017598;
  public static int extraStringM = 2132017600;
  public static int extraStringN = 2132017601;
  /**
   * Declaration order does not follow numeric order, and nothing here requires the values to be
   * distinct or sorted.
   */
  public static int stringV = 2132017561;
  public static int stringW = 2132017562;
  public static int stringX = 2132017563;
  public static int stringY = 2132017564;
  public static int stringZ = 2132017565;

}
