/*
 * Read-only, serializable account details; the pricing getter returns a Language, and two flags
 * report availability and membership.
 */
package app.model4;

import java.io.Serializable;

import user.profile.Language;

public interface AccountInfo extends Serializable {
    String getName();

    String getDescription();

    String getBrand();

    String getSummary();

    Language getPricing();

    boolean isAvailable();

    boolean isInspireMember();
}
