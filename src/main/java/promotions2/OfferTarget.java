/*
 * Lists the two audience values whose keys are matched against the specification type by the offer
 * flag methods.
 */
package promotions2;

import keyed.KeyedEnum;

public enum OfferTarget implements KeyedEnum {
    CIBLE("Cibl\u00e9"),     //  Targeted
    MASSE("Masse")      //  Mass
    ;

    private final String key;

    private OfferTarget(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
