/*
 * Field-backed DateOfBirth with setters, value equality over year, month and day, and a builder
 * that fills one instance through chained calls. The fields take any int without checks, so an
 * impossible date such as month 13 surfaces only when getAge calls LocalDate.of, which throws
 * DateTimeException.
 */
package user.profile;

public class MutableDateOfBirth extends DateOfBirth {
	int year;
	int month;
	int day;

	public MutableDateOfBirth(final DateOfBirth original) {
		this();

		copyFrom(original);

	}

	public static DateOfBirthBuilder builder() {
		return new DateOfBirthBuilder();
	}

	@Override
	public int getYear() {
		return this.year;
	}

	/**
	 * Overwrites all three fields; the source must not be null.
	 */
	public void copyFrom(DateOfBirth dateOfBirth) {
		this.year = dateOfBirth.getYear();
		this.month = dateOfBirth.getMonth();
		this.day = dateOfBirth.getDay();
	}

	@Override
	public int getMonth() {
		return this.month;
	}

	@Override
	public int getDay() {
		return this.day;
	}

	public void setDay(final int day) {
		this.day = day;
	}

	@Override
	public boolean equals(final java.lang.Object other) {
		if (this == other) {
			return true;
		}

		// The getClass check keeps other DateOfBirth implementations unequal even when they hold
		// the same date.
		if ((other == null) || (getClass() != other.getClass())) {
			return false;
		}

		final DateOfBirth target = (DateOfBirth) other;

		if (getYear() != target.getYear()) {
			return false;
		}

		if (getMonth() != target.getMonth()) {
			return false;
		}

		if (getDay() != target.getDay()) {
			return false;
		}

		return true;
	}

	public void setMonth(final int month) {
		this.month = month;
	}

	public MutableDateOfBirth self() {
		return this;
	}

	@Override
	public int hashCode() {
		int result = 0;

		// E.g. year 1, month 2, day 3 gives 1, then 33, then 1026.
		result = (31 * result) + (Integer.valueOf(getYear()).hashCode());
		result = (31 * result) + (Integer.valueOf(getMonth()).hashCode());
		result = (31 * result) + (Integer.valueOf(getDay()).hashCode());

		return result;
	}

	@Override
	public String toString() {
		return "DateOfBirth{year=" + year + ", month=" + month + ", day=" + day + '}';
	}

	public void setYear(final int year) {
		this.year = year;
	}

	public MutableDateOfBirth() {
	}

	/**
	 * Builder around one MutableDateOfBirth, where any part left unset stays 0.
	 */
	public static class DateOfBirthBuilder {
		private final MutableDateOfBirth dateOfBirth;

		public DateOfBirthBuilder(DateOfBirth dateOfBirth) {
			this.dateOfBirth = new MutableDateOfBirth(dateOfBirth);
		}

		public DateOfBirthBuilder() {
			dateOfBirth = new MutableDateOfBirth();
		}

		/**
		 * Returns the same instance each time, so later day, month or year calls change dates
		 * already built.
		 */
		public MutableDateOfBirth build() {
			return dateOfBirth.self();
		}

		public DateOfBirthBuilder day(final int value) {
			dateOfBirth.setDay(value);

			return this;
		}

		public DateOfBirthBuilder month(final int value) {
			dateOfBirth.setMonth(value);

			return this;
		}

		public DateOfBirthBuilder year(final int value) {
			dateOfBirth.setYear(value);

			return this;
		}
	}
}
