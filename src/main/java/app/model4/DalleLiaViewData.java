/*
 * Serializable view data with tags, a login flag, a display name and a plain name, a Registration
 * user and a name-validity flag.
 */
package app.model4;

import app.model.Registration;

import java.io.Serializable;
import java.util.List;

public interface DalleLiaViewData extends Serializable {
    List<String> getTags();

    boolean isNotLoggedIn();

    String getDisplayName();

    String getName();

    Registration getUser();

    boolean isNameValid();
}
