/*
 * Serializable birth date with a numeric year, month and day and a formatted string.
 */
package app.model4;

import java.io.Serializable;

public interface BirthDate extends Serializable {
    int getYear();

    int getMonth();

    int getDay();

    String getFormatted();
}
