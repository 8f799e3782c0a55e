package app.model4;

import java.io.Serializable;

/**
 * Serializable pair of title and URL.
 */
public interface Incentive extends Serializable {
    String getTitle();

    String getUrl();
}
