package app.model4;

import java.io.Serializable;

/**
 * The purchase profile of a client: the name and description of its first segment, either null
 * when the profile has none.
 */
public interface ProductDateInfo extends Serializable {
    String getSegmentName();

    String getSegmentDescription();
}
