package app.res;

/**
 * Two ids kept in static fields that are not final, so any code can reassign them.
 */
public final class DimenIds {

  public static int dimenIdFirst = 0x7f07005c;
  public static int dimenIdSecond = 0x7f07005d;
}
