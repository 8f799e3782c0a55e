package app.store;

import app.account.OfferService;
import app.model4.BirthDate;
import user.profile.DateOfBirth;

/**
 * Maps DateOfBirth onto BirthDate: the year, month and day as they are. A
 * null date gives 0 for each and a null formatted text.
 */
public class ProductDataWrapper
    extends RegisteredSerializable
    implements BirthDate {

    private final DateOfBirth dateOfBirth;
    OfferService productInfo;

    ProductDataWrapper(final DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    @Override
    public int getYear() {
        return dateOfBirth == null ? 0 : dateOfBirth.getYear();
    }

    @Override
    public int getMonth() {
        return dateOfBirth == null ? 0 : dateOfBirth.getMonth();
    }

    @Override
    public int getDay() {
        return dateOfBirth == null ? 0 : dateOfBirth.getDay();
    }

    @Override
    public String getFormatted() {
        // productInfo is read only for a non-null date, so it must be injected before then.
        return dateOfBirth == null ? null : productInfo.formatDateOfBirth(dateOfBirth);
    }

    public DateOfBirth getData() {
        return dateOfBirth;
    }
}
