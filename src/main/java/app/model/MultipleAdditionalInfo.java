/*
 * Holds two parallel string lists behind the StringPairs interface: labels, exposed through
 * keys(), and values, exposed through value(). The copy constructor and Builder(StringPairs) take
 * fresh copies of the source lists. The setters and the no-argument Builder keep the caller's list
 * objects. validate checks both lists for null and returns this, so it can follow build.
 */
package app.model;

import app.util2.StringUtils;
import app.validation.ValidationException;
import java.util.ArrayList;
import java.util.List;

public class MultipleAdditionalInfo implements StringPairs {

  List<String> label;
  List<String> value;

  public MultipleAdditionalInfo(StringPairs item) {
    this();
    copyFrom(item);
  }

  public static MultipleAdditionalInfo.Builder builder() {
    return new MultipleAdditionalInfo.Builder();
  }

  /**
   * Shallow copy: a new ArrayList holding the same String references, with null mapped to null.
   * Later changes to the source list therefore do not reach this object.
   */
  private List<String> copyList(List<String> list) {
    if (list == null) {
      return null;
    }
    List<String> result = new ArrayList<>();
    for (String item : list) {
      result.add(item);
    }
    return result;
  }

  @Override
  public List<String> keys() {
    return label;
  }

  /**
   * Stores the reference as given, so the caller's later edits show through keys().
   */
  public void setLabel(List<String> label) {
    this.label = label;
  }

  public void setValue(List<String> value) {
    this.value = value;
  }

  public MultipleAdditionalInfo build() {
    return this;
  }

  public void copyFrom(StringPairs item) {
    label = copyList(item.keys());
    value = copyList(item.value());
  }

  /**
   * Collects every null field before throwing, so one ValidationException names both when both are
   * null, listing label then value joined with ", ". Empty lists pass.
   */
  public StringPairs validate() {
    List<String> nullableErrors = new ArrayList<>();
    if (keys() == null) {
      nullableErrors.add("label");
    }
    if (value() == null) {
      nullableErrors.add("value");
    }
    if (!nullableErrors.isEmpty()) {
      throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullableErrors, ", "));
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    StringPairs that = (StringPairs) o;

    // Lists are compared element by element in order, so the same labels in a different order are
    // not equal.
    if (keys() != null ? !keys().equals(that.keys()) : that.keys() != null) {
      return false;
    }
    return value() != null ? value().equals(that.value()) : that.value() == null;
  }

  @Override
  public int hashCode() {
    int result = keys() != null ? keys().hashCode() : 0;
    result = 31 * result + (value() != null ? value().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MagentoMultipleAdditionalInfo{" +
        "label=" + label +
        ", value=" + value +
        '}';
  }

  @Override
  public List<String> value() {
    return value;
  }

  /**
   * Package-private, so code outside app.model creates instances through builder(), the Builders
   * or the copy constructor.
   */
  MultipleAdditionalInfo() {
  }

  public static class Builder {

    private final MultipleAdditionalInfo multipleAdditionalInfo;

    public Builder() {
      multipleAdditionalInfo = new MultipleAdditionalInfo();
    }

    public MultipleAdditionalInfo build() {
      return multipleAdditionalInfo.build();
    }

    public MultipleAdditionalInfo.Builder withLabel(List<String> label) {
      multipleAdditionalInfo.setLabel(label);
      return this;
    }

    public MultipleAdditionalInfo.Builder withValue(List<String> value) {
      multipleAdditionalInfo.setValue(value);
      return this;
    }

    public Builder(StringPairs stringPairs) {
      multipleAdditionalInfo = new MultipleAdditionalInfo(stringPairs);
    }
  }
}
