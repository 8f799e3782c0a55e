package app.util;

public class Pagination {

  /** Computes the number of pages required to fit all the items. */
  public static int pageCount(int totalItems, int pageCapacity) {
    if (pageCapacity > 0) {
      // Rounds up: 25 items at 10 per page gives 1 + 24 / 10 = 3. Zero items still gives 1, since
      // -1 / 10 truncates to 0.
      return 1 + (totalItems - 1) / pageCapacity;
    } else {
      return 1;
    }
  }

}
