/*
 * Holds a cart's gift-card list and builds deep copies of it from any
 * CartGiftCardExtensionAttributes. The copy constructor runs the empty constructor and then
 * copyFrom, which replaces the list with a new one. Equality and the hash code depend only on that
 * list, and equals accepts only an object of exactly this class.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Setter;

@Setter
public class CartGiftCardExtensionAttributesImpl implements CartGiftCardExtensionAttributes {

	List<Identifiable> giftCards;

public CartGiftCardExtensionAttributesImpl(final CartGiftCardExtensionAttributes extensionAttributes) {
this();
copyFrom(extensionAttributes);
}

	public CartGiftCardExtensionAttributesImpl() {
	}

/**
 * Builds a new ArrayList in which each non-null card is wrapped in a new CartGiftCard and each
 * null entry stays null, so later changes to the source list do not reach this one. For example,
 * [a, null] becomes [CartGiftCard(a), null], and a null list stays null.
 */
private List<Identifiable> copyGiftCards(final List<Identifiable> giftCards) {
if (giftCards == null) {
return null;
}

List<Identifiable> giftCardsCopy = new ArrayList<>();

for (Identifiable giftCard : giftCards) {
giftCardsCopy.add(giftCard == null ? null : new CartGiftCard(giftCard));
}

return giftCardsCopy;
}

	@Override
	public List<Identifiable> getGiftCards() {
		return giftCards;
	}

	/**
	 * There are no defaults to fill, so this returns the same instance.
	 */
	public CartGiftCardExtensionAttributesImpl complete() {
		return this;
	}

	/**
	 * Overwrites any current list, and throws a NullPointerException when extensionAttributes
	 * itself is null, because its getter is called directly.
	 */
	public void copyFrom(CartGiftCardExtensionAttributes extensionAttributes) {
		giftCards = copyGiftCards(extensionAttributes.getGiftCards());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o != null && getClass() == o.getClass()) {
			CartGiftCardExtensionAttributes other = (CartGiftCardExtensionAttributes) o;
			if (getGiftCards() != null ? !getGiftCards().equals(other.getGiftCards()) : other.getGiftCards() != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals: two instances whose lists are equal, or both null, get the same hash,
		// and null gives 0.
		if (getGiftCards() != null) {
			return getGiftCards().hashCode();
		}
		return 0;
	}

	@Override
	public String toString() {
		return "CartGiftCardExtensionAttributes{giftCards=" + giftCards + "}";
	}
}
