/*
 * Mutable PointsTypeBase holding a promotion code, French and English descriptions and a point
 * count, filled through setters or copied from another PointsTypeBase. validate collects the name
 * of each null value and throws one ValidationException naming all of them, or returns this object
 * when none is null. PromotionMapper.fromMap calls validate last, so a promotion it reads reaches
 * the caller only with all four values set.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import app.util2.StringUtils;
import app.validation.ValidationException;

public class InspirePointsEstimation extends PointsTypeBase {
  String codePromotion;
  String descriptionFr;
  String descriptionEn;
  Integer points;

  /**
   * Package-private, so outside the package an instance comes only from the copying constructor.
   */
  InspirePointsEstimation() {
  }

  /**
   * source must be non-null, since copyFrom calls its getters directly.
   */
  public InspirePointsEstimation(PointsTypeBase source) {
    this();
    copyFrom(source);
  }

  public void copyFrom(PointsTypeBase source) {
    // getType returns codePromotion, so the type and the promotion code are one stored value.
    this.codePromotion = source.getType();
    this.descriptionFr = source.getDescriptionFr();
    this.descriptionEn = source.getDescriptionEn();
    this.points = source.getPointsAmount();
  }

  /**
   * Names go into the list in the order codePromotion, descriptionFr, descriptionEn, points, using
   * the payload names rather than the getter names. Example: if descriptionFr and points are null,
   * the list passed to StringUtils.join is [descriptionFr, points] and the exception is thrown;
   * with none null, this object is returned.
   */
  public PointsTypeBase validate() {
    List<String> errors = new ArrayList<>();
    if (getType() == null) {
      errors.add("codePromotion");
    }

    if (getDescriptionFr() == null) {
      errors.add("descriptionFr");
    }

    if (getDescriptionEn() == null) {
      errors.add("descriptionEn");
    }

    if (getPointsAmount() == null) {
      errors.add("points");
    }

    if (!errors.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(errors, ", "));
    } else {
      return this;
    }
  }

  /**
   * Returns this object itself and changes no state.
   */
  public InspirePointsEstimation asBuilder() {
    return this;
  }

  @Override
  public String getDescriptionFr() {
    return descriptionFr;
  }

  @Override
  public String getDescriptionEn() {
    return descriptionEn;
  }

  @Override
  public String getType() {
    return codePromotion;
  }

  @Override
  public Integer getPointsAmount() {
    return points;
  }

  public void setCodePromotion(String codePromotion) {
    this.codePromotion = codePromotion;
  }

  public void setDescriptionFr(String descriptionFr) {
    this.descriptionFr = descriptionFr;
  }

  public void setDescriptionEn(String descriptionEn) {
    this.descriptionEn = descriptionEn;
  }

  public void setPoints(Integer points) {
    this.points = points;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    // The exact-class check means that is always an InspirePointsEstimation, compared here through
    // its getters.
    PointsTypeBase that = (PointsTypeBase) o;

    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) return false;
    if (getDescriptionFr() != null ? !getDescriptionFr().equals(that.getDescriptionFr()) : that.getDescriptionFr() != null)
      return false;
    if (getDescriptionEn() != null ? !getDescriptionEn().equals(that.getDescriptionEn()) : that.getDescriptionEn() != null)
      return false;
    return getPointsAmount() != null ? getPointsAmount().equals(that.getPointsAmount()) : that.getPointsAmount() == null;
  }

  @Override
  public int hashCode() {
    // Hashes the four values equals compares, each null counting as 0, so equal objects hash
    // alike.
    int result = getType() != null ? getType().hashCode() : 0;
    result = 31 * result + (getDescriptionFr() != null ? getDescriptionFr().hashCode() : 0);
    result = 31 * result + (getDescriptionEn() != null ? getDescriptionEn().hashCode() : 0);
    result = 31 * result + (getPointsAmount() != null ? getPointsAmount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InspirePointsEstimation{" +
        "codePromotion=" + this.codePromotion +
        ", descriptionFr=" + this.descriptionFr +
        ", descriptionEn=" + this.descriptionEn +
        ", points=" + this.points +
        "}";
  }
}
