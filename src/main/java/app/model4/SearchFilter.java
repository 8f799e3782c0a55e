/*
 * An OfferRange that also carries a keyword string and a value string.
 */
package app.model4;

public interface SearchFilter extends OfferRange {
    String getKeyword();

    String getValue();
}
