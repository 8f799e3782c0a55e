/*
 * Exposes a serializable contact's email, phone and name.
 */
package app.model;

import java.io.Serializable;

public interface ContactDetails extends Serializable {

    String getEmail();

    String getPhone();

    String getName();
}
