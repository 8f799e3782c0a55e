/*
 * Serializable read-only view of a section: key, title, label, groups, items, image, and Integer
 * minimum and maximum counts.
 */
package app.model;

import app.address.ShippingAddress;
import java.io.Serializable;
import java.util.List;
import user.profile.DateOfBirth;

public interface Section extends Serializable {
    String getKey();
    List<ShippingAddress> getGroups();
    List<ProfileField> getItems();
    String getTitle();
    DateOfBirth getImage();
    Integer getMinCount();
    Integer getMaxCount();
    String getLabel();
}
