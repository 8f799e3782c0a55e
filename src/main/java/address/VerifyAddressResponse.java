/*
 * Read-only, serializable result of an address check: a status flag, a count and a suggestion
 * list.
 */
package address;

import java.io.Serializable;
import java.util.List;

public abstract interface VerifyAddressResponse
        extends Serializable {
    public abstract Boolean getStatus();

    public abstract Integer count();

    public abstract List<AddressSuggestion> getSuggestions();
}
