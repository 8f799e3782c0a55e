package app.store;

import app.account.OfferService;
import app.model4.BirthDate;
import user.profile.DateOfBirth;

/**
 * Maps DateOfBirth onto BirthDate: quantity is the year, minimum the month and maximum the day. A
 * null date gives 0 for each and a null label.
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
    public int getQuantity() {
        return dateOfBirth == null ? 0 : dateOfBirth.getYear();
    }

    @Override
    public int getMinimum() {
        return dateOfBirth == null ? 0 : dateOfBirth.getMonth();
    }

    @Override
    public int getMaximum() {
        return dateOfBirth == null ? 0 : dateOfBirth.getDay();
    }

    @Override
    public String getLabel() {
        // productInfo is read only for a non-null date, so it must be injected before then.
        return dateOfBirth == null ? null : productInfo.formatDateOfBirth(dateOfBirth);
    }

    public DateOfBirth getData() {
        return dateOfBirth;
    }
}
