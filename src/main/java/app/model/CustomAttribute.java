/*
 * Mutable holder of a code and value pair, exposed through ProfileField, where name() returns the
 * code field. A Builder fills one shared instance. equals and hashCode compare both strings and
 * handle nulls.
 */
package app.model;

public class CustomAttribute implements ProfileField {

  String code;
  String value;

  /**
   * item must be non-null. Its name is copied into code and its value into value.
   */
  public CustomAttribute(ProfileField item) {
    this();
    copyFrom(item);
  }

  public static CustomAttribute.Builder builder() {
    return new CustomAttribute.Builder();
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Returns the same instance, so the Builder's object and the result are one object.
   */
  public CustomAttribute build() {
    return this;
  }

  public void copyFrom(ProfileField item) {
    code = item.name();
    value = item.value();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only an object of exactly this class can be equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ProfileField customAttribute = (ProfileField) o;

    if (name() != null ? !name().equals(customAttribute.name()) : customAttribute.name() != null) {
      return false;
    }
    return value() != null ? value().equals(customAttribute.value()) : customAttribute.value() == null;
  }

  public void setCode(String code) {
    this.code = code;
  }

  @Override
  public int hashCode() {
    // A null string counts as 0. For example, code "a" with a null value hashes to 31 * 97 = 3007.
    int result = name() != null ? name().hashCode() : 0;
    result = 31 * result + (value() != null ? value().hashCode() : 0);
    return result;
  }

  @Override
  public String name() {
    return code;
  }

  @Override
  public String toString() {
    return "CustomAttribute{" +
        "code=" + code +
        ", value=" + value +
        '}';
  }

  @Override
  public String value() {
    return value;
  }

  public CustomAttribute() {
  }

  public static class Builder {

    private final CustomAttribute attribute;

    public Builder() {
      attribute = new CustomAttribute();
    }

    public CustomAttribute build() {
      return attribute.build();
    }

    public CustomAttribute.Builder withCode(String code) {
      attribute.setCode(code);
      return this;
    }

    public CustomAttribute.Builder withValue(String value) {
      attribute.setValue(value);
      return this;
    }

    public Builder(ProfileField item) {
      attribute = new CustomAttribute(item);
    }
  }
}
