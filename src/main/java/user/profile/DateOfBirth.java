/*
 * Abstract year, month and day, with the age derived against the current UTC date and a conversion
 * to a UTC Calendar.
 */
package user.profile;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class DateOfBirth implements Serializable {
	private static final TimeZone UTC_ZONE = TimeZone.getTimeZone("UTC");

	public int getAge() {
		final var today = LocalDate.now(ZoneId.of("UTC"));
		final var dateOfBirth = LocalDate.of(getYear(), getMonth(), getDay());

		// Counts completed years only, so the day before a birthday still gives the smaller age.
		return Period.between(dateOfBirth, today).getYears();
	}

	public Calendar toCalendar() {
		// GregorianCalendar months start at zero, hence month minus one: month 1 becomes 0.
		final var calendar = new GregorianCalendar(getYear(), getMonth() - 1, getDay());

		calendar.setTimeZone(UTC_ZONE);

		return calendar;
	}

	public boolean isAdult() {
		return getAge() >= 18;
	}

	public abstract int getYear();

	public abstract int getMonth();

	public abstract int getDay();
}
