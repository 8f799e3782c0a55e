/*
 * Holds a start date and an end date, parsed from "yyyy-MM-dd'T'HH:mm" text, plus the current time
 * taken from CheckoutRules at construction. It then answers whether that time lies strictly inside
 * the window. Missing or unparsed dates fall back to the epoch.
 */
package app.util;

import account.OrderDetails;
import app.account.CheckoutRules;
import app.di4.AppScope;
import java.util.Date;
import java.util.Locale;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

public class DateWindow {

  /**
   * Created once, when the class loads, from AppScope. If it is null, parseDate returns the epoch
   * for every input.
   */
  private static final DateFormatter dateFormat = AppScope.get2()
      .get(DateFormatterFactory.class)
      .create("yyyy-MM-dd'T'HH:mm", Locale.CANADA_FRENCH);

  private final Date startDate;
  private final Date endDate;
  private final Date now;

  public DateWindow(CheckoutRules rules, OrderDetails order) {
    // The order's status text is used as the start and its state text as the end.
    this.startDate = parseDate(order.getStatus());
    this.endDate = parseDate(order.getState());
    this.now = rules.now();
  }

  public DateWindow(CheckoutRules rules, String from, String to) {
    this.startDate = parseDate(from);
    this.endDate = parseDate(to);
    this.now = rules.now();
  }

  /**
   * Null text, a null formatter and a null parse result all give Date(0).
   */
  private Date parseDate(String strDate) {
    if (strDate == null) {
      return new Date(0);
    } else if (dateFormat != null) {
      // The one formatter is shared across the task threads; a SimpleDateFormat parses one text at a time.
      synchronized (dateFormat) {
        return nullToEpoch(dateFormat.parse(strDate));
      }
    } else {
      return new Date(0);
    }
  }

  private Date nullToEpoch(Date date) {
    if (date == null) {
      return new Date(0);
    }
    return date;
  }

  public Date getEndDate() {
    return endDate;
  }

  public Date getStartDate() {
    return startDate;
  }

  public Boolean isWithinWindow() {
    // The bounds are excluded. When both dates fall back to the epoch, now.before(endDate) is
    // false, so the result is false.
    return now.after(startDate) && now.before(endDate);
  }

}
