/*
 * Serializable read-only view of a cart item's extension attributes; the boxed return types let
 * each value be null.
 */
package app.model;

import java.io.Serializable;

public interface MagentoCartItemExtensionAttributes extends Serializable
{
    Boolean isActive();

    DualModel getLimits();

    Integer getPriority();

    Boolean isEnabled();

    String getTitle();

    Double getAmount();

    Double getDiscount();

}
