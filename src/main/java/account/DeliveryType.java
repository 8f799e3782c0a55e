/*
 * Delivery kinds, each holding a French label; UNKNOWN holds a null label.
 */
package account;

public enum DeliveryType {
    UNKNOWN(null),
    HOME("livraison à domicile"),
    STORE("livraison en succursale"),
    MULTIPLE("livraison multiple");

    private final String label;

    DeliveryType(String label) {
        this.label = label;
    }
}
