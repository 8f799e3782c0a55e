package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Extension attributes that carry the gift cards of a cart.
 */
public interface CartGiftCardExtensionAttributes extends Serializable {
	/**
	 * The list and its entries may be null; CartGiftCardExtensionAttributesImpl copies it card by
	 * card.
	 */
	public List<Identifiable> getGiftCards();
}
