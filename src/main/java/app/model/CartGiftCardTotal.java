/*
 * Adds extension attributes to the NamedValue contract for gift-card total entries.
 */
package app.model;

public interface CartGiftCardTotal extends NamedValue {
    public CartGiftCardExtensionAttributes getExtensionAttributes();
}
