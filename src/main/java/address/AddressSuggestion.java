/*
 * Read-only, serializable view of one address suggestion: its id, text, description and next
 * lookup mode.
 */
package address;

import java.io.Serializable;

public abstract interface AddressSuggestion
        extends Serializable {
    public abstract String getId();

    public abstract String getDescription();

    public abstract String getText();

    public abstract AddressSearchMode next();
}
