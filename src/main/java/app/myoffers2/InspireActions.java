/*
 * Callbacks for refresh, retry, opening a URL and tracking an event.
 */
package app.myoffers2;

public interface InspireActions {
    void onRefresh();

    void onRetry();

    void openUrl(final String url);

    void trackEvent(final String category, final String action, final Long value);
}
