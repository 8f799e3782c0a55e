/*
 * Concrete holder for the two offer lists read by HomeOffersBase. The copy constructor builds new
 * lists whose elements are fresh MagentoProduct or ExclusiveOffer copies, whereas the setters keep
 * the given list by reference. Equality needs the exact same class and compares both lists
 * null-safely through List.equals, so order and element equality matter.
 */
package storelocator3;

import app.model.MagentoProduct;
import app.model.MagentoProductBase;

import promotions2.AbstractExclusiveOffer;
import promotions2.ExclusiveOffer;

import java.util.ArrayList;
import java.util.List;

public class HomeOffers extends HomeOffersBase {
  List<MagentoProductBase> currentOffers;

  List<AbstractExclusiveOffer> exclusiveOffers;

  public HomeOffers(HomeOffersBase copyFrom) {
    this();
    copyFrom(copyFrom);
  }

  /**
   * A null list stays null and null elements stay null: [p, null] becomes [new MagentoProduct(p),
   * null], a list of the same length.
   */
  private List<MagentoProductBase> copyOffers(List<MagentoProductBase> from) {
    if (from == null) return null;
    List<MagentoProductBase> result = new ArrayList<MagentoProductBase>();
    for (MagentoProductBase item : from) {
      result.add(item == null ? null : new MagentoProduct(item));
    }

    return result;
  }

  /**
   * Same rule as copyOffers, copying each non-null element into an ExclusiveOffer.
   */
  private List<AbstractExclusiveOffer> copyExclusiveOffers(List<AbstractExclusiveOffer> from) {
    if (from == null) return null;
    List<AbstractExclusiveOffer> result = new ArrayList<AbstractExclusiveOffer>();
    for (AbstractExclusiveOffer item : from) {
      result.add(item == null ? null : new ExclusiveOffer(item));
    }

    return result;
  }

  public void copyFrom(HomeOffersBase copyFrom) {
    this.currentOffers = copyOffers(copyFrom.getCurrentOffers());
    this.exclusiveOffers = copyExclusiveOffers(copyFrom.getExclusiveOffers());
  }

  @Override
  public List<AbstractExclusiveOffer> getExclusiveOffers() {
    return exclusiveOffers;
  }

  @Override
  public List<MagentoProductBase> getCurrentOffers() {
    return currentOffers;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    HomeOffersBase that = (HomeOffersBase) o;

    if (getCurrentOffers() != null ? !getCurrentOffers().equals(that.getCurrentOffers()) : that.getCurrentOffers() != null) {
      return false;
    }
    if (getExclusiveOffers() != null ? !getExclusiveOffers().equals(that.getExclusiveOffers()) : that.getExclusiveOffers() != null) {
      return false;
    }

    return true;
  }

  /**
   * The caller's list is kept, so later changes to it show through getCurrentOffers.
   */
  public void setCurrentOffers(List<MagentoProductBase> currentOffers) {
    this.currentOffers = currentOffers;
  }

  @Override
  public int hashCode() {
    // Same 31-based scheme as the other holders, with a null list counting as 0.
    int result = getCurrentOffers() != null ? getCurrentOffers().hashCode() : 0;
    result = 31 * result + (getExclusiveOffers() != null ? getExclusiveOffers().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeOffers{"
        + "currentOffers=" + this.currentOffers
        + ", exclusiveOffers=" + this.exclusiveOffers
        + '}';
  }

  public void setExclusiveOffers(List<AbstractExclusiveOffer> exclusiveOffers) {
    this.exclusiveOffers = exclusiveOffers;
  }

  public HomeOffers() {
  }
}
