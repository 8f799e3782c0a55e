package app.model4;

import java.io.Serializable;

/**
 * Serializable pair of title and URL.
 */
public interface Incentive extends Serializable {
    enum IncentiveScope {
        LOCAL,
        REMOTE
    }

    // The title is what implementations return as their label.
    default String getTitle() {
        return getLabel();
    }

    String getLabel();

    String getUrl();

    /**
     * type() returns the IncentiveScope, LOCAL or REMOTE, not a NoticeType.
     */
    IncentiveScope type();
}
