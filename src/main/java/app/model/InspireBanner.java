/*
 * Serializable read contract pairing registration data with an account profile.
 */
package app.model;

import java.io.Serializable;

public interface InspireBanner extends Serializable {
    public Registration getInspireData();

    public AccountDataBase getUserProfile();
}
