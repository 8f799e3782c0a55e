/*
 * Serializable interface made up only of getters: strings for labels, codes, titles, links and
 * types, a MagentoAdditionalInfo image plus a list of them, a StoreSchedule price range, Integer
 * quantity and position, and a Boolean active flag.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import app.attribute.StoreSchedule;
import java.io.Serializable;
import java.util.List;

public interface PromotionView extends Serializable {

    String getLabel();

    String getCode();

    MagentoAdditionalInfo getImage();

    Integer getQuantity();

    String getSku();

    String getTitle();

    String getUrl();

    StoreSchedule getPriceRange();

    String getSubtitle();

    String getIdentifier();

    String name();

    List<MagentoAdditionalInfo> getImages();

    Boolean isActive();

    Integer getPosition();

    String getType();

    String getTarget();
}
