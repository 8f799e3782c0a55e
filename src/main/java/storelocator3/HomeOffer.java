/*
 * Mutable holder for one home-page offer: an offer type with an exclusive offer and a promoted
 * product, either of which may be null, acting as its own builder since build() returns itself.
 * Copying shares the type by reference but copies the offer into a new ExclusiveOffer and the
 * product into a new MagentoProduct. Equality needs the exact same class and compares all three
 * fields null-safely, and the hash folds them in order with the factor 31.
 */
package storelocator3;

import app.model.MagentoProduct;
import app.model.MagentoProductBase;

import app.model4.OfferType;

import promotions2.AbstractExclusiveOffer;
import promotions2.ExclusiveOffer;

public class HomeOffer implements HomeOfferData {
  OfferType type;

  AbstractExclusiveOffer exclusiveOffer;

  MagentoProductBase productInPromotion;

  /**
   * See copyFrom for which fields are shared and which are copied.
   */
  public HomeOffer(HomeOfferData copyFrom) {
    this();
    copyFrom(copyFrom);
  }

  public static Builder builder() {
    return new Builder();
  }

  public void setProductInPromotion(MagentoProductBase productInPromotion) {
    this.productInPromotion = productInPromotion;
  }

  public void setType(OfferType type) {
    this.type = type;
  }

  public HomeOffer build() {
    return this;
  }

  /**
   * Null sources stay null; otherwise the copies take the concrete types ExclusiveOffer and
   * MagentoProduct whatever the source held.
   */
  public void copyFrom(HomeOfferData copyFrom) {
    this.type = copyFrom.type();
    this.exclusiveOffer = copyFrom.getExclusiveOffer() == null ? null : new ExclusiveOffer(copyFrom.getExclusiveOffer());
    this.productInPromotion = copyFrom.getProductInPromotion() != null ? new MagentoProduct(copyFrom.getProductInPromotion()) : null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    HomeOfferData that = (HomeOfferData) o;

    if (type() != null ? !type().equals(that.type()) : that.type() != null) {
      return false;
    }
    if (getExclusiveOffer() != null ? !getExclusiveOffer().equals(that.getExclusiveOffer()) : that.getExclusiveOffer() != null) {
      return false;
    }
    if (getProductInPromotion() != null ? !getProductInPromotion().equals(that.getProductInPromotion()) : that.getProductInPromotion() != null) {
      return false;
    }

    return true;
  }

  public void setExclusiveOffer(AbstractExclusiveOffer exclusiveOffer) {
    this.exclusiveOffer = exclusiveOffer;
  }

  @Override
  public int hashCode() {
    // With only the type set, the result is 961 times the type hash, since each null field adds 0
    // after multiplying by 31.
    int result = this.type() != null ? this.type().hashCode() : 0;
    result = 31 * result + (getExclusiveOffer() != null ? getExclusiveOffer().hashCode() : 0);
    result = 31 * result + (getProductInPromotion() != null ? getProductInPromotion().hashCode() : 0);
    return result;
  }

  @Override
  public MagentoProductBase getProductInPromotion() {
    return productInPromotion;
  }

  @Override
  public AbstractExclusiveOffer getExclusiveOffer() {
    return exclusiveOffer;
  }

  @Override
  public String toString() {
    return "HomeOffer{"
        + "type=" + this.type
        + ", exclusiveOffer=" + this.exclusiveOffer
        + ", productInPromotion=" + this.productInPromotion
        + '}';
  }

  @Override
  public OfferType type() {
    return this.type;
  }

  public static class Builder {
    private final HomeOffer target;

    public Builder() {
      this.target = new HomeOffer();
    }

    /**
     * Returns the shared target, so with-calls after build() change the offer already returned.
     */
    public HomeOffer build() {
      return target.build();
    }

    public Builder withExclusiveOffer(AbstractExclusiveOffer exclusiveOffer) {
      target.setExclusiveOffer(exclusiveOffer);
      return this;
    }

    public Builder withProductInPromotion(MagentoProductBase productInPromotion) {
      target.setProductInPromotion(productInPromotion);
      return this;
    }

    public Builder withType(OfferType type) {
      target.setType(type);
      return this;
    }

    public Builder(HomeOfferData copyFrom) {
      this.target = new HomeOffer(copyFrom);
    }
  }

  public HomeOffer() {
  }
}
