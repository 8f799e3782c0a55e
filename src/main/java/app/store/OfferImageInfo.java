/*
 * Immutable title, scope and URL exposed through Incentive; the shorter constructors all delegate
 * to the three-argument one, picking the scope or URL for the caller.
 */
package app.store;

import app.model.CardDetail;

import app.model4.Incentive;

public class OfferImageInfo implements Incentive {
    private final String title;
    private final IncentiveScope sourceKind;
    private final String url;

    /**
     * No URL is known here, so getUrl returns null.
     */
    public OfferImageInfo(String title, IncentiveScope sourceKind) {
        this(title, sourceKind, null);
    }

    public OfferImageInfo(String title, String url) {
        this(title, IncentiveScope.REMOTE, url);
    }

    /**
     * A null card still gives a LOCAL entry, with empty strings instead of nulls for the title and
     * URL.
     */
    public OfferImageInfo(CardDetail cardDetail) {
        this(cardDetail != null ? cardDetail.getTitle() : "", IncentiveScope.LOCAL, cardDetail != null ? cardDetail.getUrl() : "");
    }

    public OfferImageInfo(String title, IncentiveScope sourceKind, String url) {
        this.title = title;
        this.sourceKind = sourceKind;
        this.url = url;
    }

    @Override
    public String getLabel() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public IncentiveScope type() {
        return sourceKind;
    }
}
