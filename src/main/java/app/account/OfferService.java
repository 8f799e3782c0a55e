package app.account;

import java.util.Date;

import user.profile.DateOfBirth;

/** Formats the dates that offers, stores, deliveries and the profile show, in the app's language. */
public interface OfferService {
    String formatDeliveryDate(Date date);

    String formatIsoDate(Date date);

    String formatDateOfBirth(DateOfBirth calendar);

    String formatShortWordedDate(Date date);

    String formatOfferMediumDate(Date date);

    String formatStoreOpeningHour(Date date);

    String formatFullDate(Date date);

    String formatOfferShortDate(Date date);
}
