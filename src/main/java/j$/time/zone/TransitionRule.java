/*
 * Holds one yearly time-zone offset change rule and converts it to and from a compact binary form.
 * write packs month, day indicator, day of week, hour, time definition, standard offset and the
 * before and after offsets into one int, using the codes 31, 255 and 3 when a value does not fit.
 * Each such code is followed by a full int, in the order time, standard offset, offset before,
 * offset after, and read decodes them in the same order. Java serialization goes through
 * SerializationProxy with type 3, and readObject refuses direct deserialization.
 */
package j$.time.zone;

import j$.time.DayOfWeek;
import j$.time.LocalTime;
import j$.time.Month;
import j$.time.ZoneOffset;
import j$.time.temporal.ChronoField;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Objects;

public final class TransitionRule implements Serializable {

  private static final long serialVersionUID = 6889046316657758795L;

  public static TransitionRule read(DataInput in) throws IOException {
    LocalTime time;
    ZoneOffset standardOffset;
    ZoneOffset offsetBefore;
    ZoneOffset offsetAfter;
    // Bit layout from high to low: month 4 bits, day indicator plus 32 in 6 bits, day of week 3,
    // hour 5, time definition 2, standard offset 8, before 2, after 2.
    int data = in.readInt();
    // Uses an unsigned shift because months 8 to 12 set the sign bit of the packed int.
    Month month = Month.of(data >>> 28);
    // The stored value is the indicator plus 32, so -1 is stored as 31.
    int dom = ((data & (63 << 22)) >>> 22) - 32;
    int dowByte = (data & (7 << 19)) >>> 19;
    // A code of 0 means no day of week.
    DayOfWeek dow = dowByte == 0 ? null : DayOfWeek.p(dowByte);
    int timeByte = (data & (31 << 14)) >>> 14;
    TimeDefinition defn = TimeDefinition.values()[(data & (3 << 12)) >>> 12];
    int stdByte = (data & (255 << 4)) >>> 4;
    int beforeByte = (data & (3 << 2)) >>> 2;
    int afterByte = (data & 3);
    // Code 31 means the exact second of day follows; 5400, for example, becomes 1 h, 30 min, 0 s.
    if (timeByte == 31) {
      long secondOfDay = in.readInt();
      time = LocalTime.MIN;
      ChronoField.SECOND_OF_DAY.R(secondOfDay);
      int hours = (int) (secondOfDay / 3600);
      int minutes = (int) ((secondOfDay - (hours * 3600)) / 60);
      int seconds = (int) (secondOfDay - (hours * 3600) - (minutes * 60));
      time = LocalTime.p(hours, minutes, seconds, 0);
    } else {
      // Code 24 (end of day) becomes midnight here, and timeEndOfDay is set below.
      time = LocalTime.of(timeByte % 24, 0);
    }

    // The standard offset is counted in 15-minute steps around 128, so 132 is 4*900 = 3600 s; 255
    // means a full int follows.
    int stdOffset = stdByte == 255 ? in.readInt() : (stdByte - 128) * 900;
    standardOffset = ZoneOffset.ofTotalSeconds(stdOffset);
    // Codes 0 to 2 give the standard offset plus 0, 30 or 60 minutes; code 3 means the full offset
    // in seconds follows.
    offsetBefore = ZoneOffset.ofTotalSeconds(
        beforeByte == 3 ? in.readInt() : standardOffset.getTotalSeconds() + beforeByte * 1800
    );
    offsetAfter = ZoneOffset.ofTotalSeconds(
        afterByte == 3 ? in.readInt() : standardOffset.getTotalSeconds() + afterByte * 1800
    );
    boolean timeEndOfDay = (timeByte == 24);
    Objects.requireNonNull(month, "month");
    Objects.requireNonNull(time, "time");
    Objects.requireNonNull(defn, "timeDefnition");
    Objects.requireNonNull(standardOffset, "standardOffset");
    Objects.requireNonNull(offsetBefore, "offsetBefore");
    Objects.requireNonNull(offsetAfter, "offsetAfter");
    // The 6-bit field can decode -32 to 31, so -32 to -29 and 0 are rejected here.
    if (dom < -28 || dom > 31 || dom == 0) {
      throw new IllegalArgumentException("Day of month indicator must be between -28 and 31 inclusive excluding zero");
    }
    if (timeEndOfDay && time.equals(LocalTime.MIDNIGHT) == false) {
      throw new IllegalArgumentException("Time must be midnight when end of day flag is true");
    }
    if (time.d != 0) {
      throw new IllegalArgumentException("Time's nano-of-second must be zero");
    }
    return new TransitionRule(
        month, dom, dow, time, timeEndOfDay, defn, standardOffset, offsetBefore, offsetAfter
    );
  }


  public final Month month;

  /**
   * A positive value is a day of month. Negative values count back from the month's end, with -1
   * as the last day (see toString).
   */
  public final byte dayOfMonthIndicator;

  /**
   * Null means the exact day; otherwise the rule falls on this weekday on or after, or on or
   * before, the indicated day.
   */
  public final DayOfWeek dayOfWeek;

  public final LocalTime time;

  public final boolean timeEndOfDay;

  public final TimeDefinition timeDefinition;

  public final ZoneOffset standardOffset;

  public final ZoneOffset offsetBefore;

  public final ZoneOffset offsetAfter;

  /**
   * Performs none of read's validation; the indicator is narrowed to a byte.
   */
  public TransitionRule(
      Month month, int dayOfMonthIndicator, DayOfWeek dayOfWeek, LocalTime time,
      boolean timeEndOfDay, TimeDefinition timeDefnition,
      ZoneOffset standardOffset, ZoneOffset offsetBefore, ZoneOffset offsetAfter
  ) {
    this.month = month;
    this.dayOfMonthIndicator = (byte) dayOfMonthIndicator;
    this.dayOfWeek = dayOfWeek;
    this.time = time;
    this.timeEndOfDay = timeEndOfDay;
    this.timeDefinition = timeDefnition;
    this.standardOffset = standardOffset;
    this.offsetBefore = offsetBefore;
    this.offsetAfter = offsetAfter;
  }

  private void readObject(ObjectInputStream s) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization via serialization delegate");
  }

  private Object writeReplace() {
    return new SerializationProxy((byte) 3, this);
  }

  public final void write(DataOutput out) throws IOException {
    // End of day counts as 86400 seconds, a whole hour, so it packs as code 24.
    int timeSecs = timeEndOfDay ? 86400 : time.toSecondOfDay();
    int stdOffset = standardOffset.getTotalSeconds();
    int beforeDiff = offsetBefore.getTotalSeconds() - stdOffset;
    int afterDiff = offsetAfter.getTotalSeconds() - stdOffset;
    // Times off the whole hour use code 31 and write their seconds, so 01:30 writes 5400.
    int timeByte = timeSecs % 3600 == 0 ? (timeEndOfDay ? 24 : time.a) : 31;
    // +05:30 is 19800 s, or 22 steps, stored as 150; -05:00 gives 108. An offset that is not a
    // multiple of 900 s uses 255.
    int stdOffsetByte = stdOffset % 900 == 0 ? stdOffset / 900 + 128 : 255;
    // Differences of 0, 30 or 60 minutes map to 0, 1 and 2. Anything else, such as -3600, uses 3,
    // and the full offset, not the difference, is written.
    int beforeByte = (beforeDiff == 0 || beforeDiff == 1800 || beforeDiff == 3600
        ? beforeDiff / 1800 : 3);
    int afterByte = (afterDiff == 0 || afterDiff == 1800 || afterDiff == 3600
        ? afterDiff / 1800 : 3);
    int dowByte = dayOfWeek == null ? 0 : dayOfWeek.getValue();

    // The fields do not overlap, so addition equals bitwise OR. A month of 8 or more makes the int
    // negative, which read undoes with an unsigned shift.
    int b = (month.getValue() << 28)
        + ((dayOfMonthIndicator + 32) << 22)
        + (dowByte << 19)
        + (timeByte << 14)
        + (timeDefinition.ordinal() << 12)
        + (stdOffsetByte << 4)
        + (beforeByte << 2)
        + afterByte;
    out.writeInt(b);
    if (timeByte == 31) {
      out.writeInt(timeSecs);
    }
    if (stdOffsetByte == 255) {
      out.writeInt(stdOffset);
    }
    if (beforeByte == 3) {
      out.writeInt(offsetBefore.getTotalSeconds());
    }
    if (afterByte == 3) {
      out.writeInt(offsetAfter.getTotalSeconds());
    }
  }

  @Override
  public final boolean equals(Object otherRule) {
    if (otherRule == this) {
      return true;
    }
    if (otherRule instanceof TransitionRule) {
      TransitionRule other = (TransitionRule) otherRule;
      // All nine fields take part in the comparison; enums compare by identity.
      return this.month == other.month && this.dayOfMonthIndicator == other.dayOfMonthIndicator
          && this.dayOfWeek == other.dayOfWeek && this.timeDefinition == other.timeDefinition
          && this.time.equals(other.time) && this.timeEndOfDay == other.timeEndOfDay
          && this.standardOffset.equals(other.standardOffset)
          && this.offsetBefore.equals(other.offsetBefore)
          && this.offsetAfter.equals(other.offsetAfter);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // A null day of week hashes as 7, past the ordinals 0 to 6.
    int hash = ((time.toSecondOfDay() + (timeEndOfDay ? 1 : 0)) << 15)
        + (month.ordinal() << 11) + ((dayOfMonthIndicator + 32) << 5)
        + ((dayOfWeek == null ? 7 : dayOfWeek.ordinal()) << 2) + (timeDefinition.ordinal());
    return hash ^ standardOffset.hashCode()
        ^ offsetBefore.hashCode() ^ offsetAfter.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder buf = new StringBuilder();
    // A positive difference between the b values of offsetAfter and offsetBefore is labelled Gap;
    // otherwise the rule is labelled Overlap.
    buf.append("TransitionRule[")
        .append(offsetAfter.b - offsetBefore.b > 0 ? "Gap " : "Overlap ")
        .append(offsetBefore)
        .append(" to ")
        .append(offsetAfter)
        .append(", ");
    if (dayOfWeek != null) {
      if (dayOfMonthIndicator == -1) {
        buf.append(dayOfWeek.name())
            .append(" on or before last day of ")
            .append(month.name());
      } else if (dayOfMonthIndicator < 0) {
        // SUNDAY with indicator -3 in MARCH reads "SUNDAY on or before last day minus 2 of MARCH".
        buf.append(dayOfWeek.name())
            .append(" on or before last day minus ")
            .append(-dayOfMonthIndicator - 1)
            .append(" of ")
            .append(month.name());
      } else {
        buf.append(dayOfWeek.name())
            .append(" on or after ")
            .append(month.name())
            .append(' ')
            .append(dayOfMonthIndicator);
      }
    } else {
      buf.append(month.name()).append(' ').append(dayOfMonthIndicator);
    }
    buf.append(" at ").append(timeEndOfDay ? "24:00" : time.toString())
        .append(" ").append(timeDefinition)
        .append(", standard offset ").append(standardOffset)
        .append(']');
    return buf.toString();
  }
}
