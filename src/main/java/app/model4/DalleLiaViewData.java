package app.model4;

import app.model.Registration;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable inspire card state with tags and registration.
 */
public interface DalleLiaViewData extends Serializable {
    boolean isVisible();

    boolean isEnabled();

    String getTitle();

    List<String> getTags();

    String getSubtitle();

    Registration getRegistration();
}
