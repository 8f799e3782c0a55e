/*
 * Lists address lookup modes with text keys: FIND maps to "Find", RETRIEVE to "Retrieve", and
 * UNKNOWN falls through to the default return.
 */
package address;

import keyed.KeyedEnum;

public enum AddressSearchMode
        implements KeyedEnum {
    FIND,
    RETRIEVE,
    UNKNOWN;

    @Override
    public String getKey() {
        switch (this) {
            case FIND:
                return "Find";
            case RETRIEVE:
                return "Retrieve";
        }
        return "";
    }
}
