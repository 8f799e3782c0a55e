/*
 * Ties each place in a URL to the UrlComponent mode that HttpRequest.Builder hands to UrlEncoder,
 * with NONE carrying null so the value is stored without encoding.
 */
package app.http.request;

import http.UrlComponent;

public enum UrlPart {
    PATH_SEGMENT(UrlComponent.PATH_SEGMENT),
    QUERY(UrlComponent.QUERY),
    QUERY_PARAM(UrlComponent.QUERY_PARAM),
    NONE(null);

    private final UrlComponent mode;

    UrlPart(UrlComponent mode) {
        this.mode = mode;
    }

    public UrlComponent getMode() {
        return mode;
    }
}
