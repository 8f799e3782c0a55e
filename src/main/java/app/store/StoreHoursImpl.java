/*
 * Describes one day of a store schedule as a selectable row. value gives the translated hours or
 * the closed text, getName gives a day label, and isSelected tells whether the day is today. The
 * constructor injects the object's own fields itself, before building the calendar and the date
 * format.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.OfferService;
import app.di4.AppScope;
import app.di4.ResourceKey;
import app.model4.Selectable;
import app.util2.DateUtils;
import app.util2.StringUtils;
import i18n.Translator;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

public class StoreHoursImpl implements Selectable {
   
   transient Translator stringProvider;
   transient CheckoutRules clock;
   transient OfferService dateFormatter;
   transient DateFormatterFactory dateFormatFactory;
   private boolean showFormatted = false;
   private final app.attribute.StoreDailySchedule storeHours;
   private final Calendar calendar;
   private final transient DateFormatter dateFormat;
   
   public StoreHoursImpl(final app.attribute.StoreDailySchedule model) {
      // Must run first, because the lines below read clock and dateFormatFactory.
      AppScope.get2().injectMembers(this);
      
      storeHours = model;
      
      calendar = Calendar.getInstance();
      calendar.setTime(clock.now());
      calendar.setFirstDayOfWeek(Calendar.SUNDAY);
      // The time zone is set after setTime, so the instant is kept and only the day fields move to
      // Montreal time.
      calendar.setTimeZone(TimeZone.getTimeZone("America/Montreal"));
      dateFormat = dateFormatFactory.create("yyyy-MM-dd", Locale.ENGLISH);
   }
   
   @Override public String getName() {
      if (showFormatted) {
         return dateFormatter.formatStoreOpeningHour(dateFormat.parse(storeHours.getDate()));
      } else {
         return storeHours.getDayLabel();
      }
   }
   
   @Override public String value() {
      // Both formatted hours must be non-blank to show a range; otherwise the day reads as closed.
      if (StringUtils.isNotBlank(storeHours.getOpenHourFormatted()) && StringUtils.isNotBlank(storeHours.getCloseHourFormatted()))
         return stringProvider.translate(ResourceKey.STORE_LOCATOR_HOURS, storeHours.getOpenHourFormatted(), storeHours.getCloseHourFormatted());
      else
         return stringProvider.translate(ResourceKey.STORE_LOCATOR_CLOSED);
   }
   
   @Override public boolean isSelected() {
      final String storeDate = storeHours.getDate();
      // A dated schedule compares calendar days with today. Without a date, the zero-based index
      // is compared with DAY_OF_WEEK minus one; for example, a Tuesday is 3, which matches index
      // 2.
      if (storeDate != null) {
         final Date date = dateFormat.parse(storeDate);
         return DateUtils.isOnDay(calendar.getTime(), date);
      }
      // Day index is zero-based, starting on Sunday
      return Integer.parseInt(storeHours.getDay()) == calendar.get(Calendar.DAY_OF_WEEK) - 1;
   }
   
   public StoreHoursImpl(final app.attribute.StoreDailySchedule model, final boolean formatLabel) {
      this(model);
      // Set after the delegating constructor has injected and built the calendar. true makes
      // getName format the date instead of returning the day label.
      showFormatted = formatLabel;
   }
}
