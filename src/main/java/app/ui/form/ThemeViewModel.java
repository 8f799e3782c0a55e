/*
 * Mutable ThemeColors that holds primary and accent as boxed Integers. It is filled by setters, by
 * copyFrom from another ThemeColors, or through ThemeViewModelBuilder. build returns this same
 * instance rather than a copy.
 */
package app.ui.form;

public class ThemeViewModel extends ThemeColors {

  Integer primary;

  Integer accent;

  @Override
  public Integer getAccent() {
    return accent;
  }

  @Override
  public Integer getPrimary() {
    return primary;
  }

  ThemeViewModel() {
  }

  /**
   * Copies both values from object at construction; a null object throws NullPointerException
   * inside copyFrom.
   */
  public ThemeViewModel(ThemeColors object) {
    this();
    copyFrom(object);
  }

  public static ThemeViewModelBuilder builder() {
    return new ThemeViewModelBuilder();
  }

  public void setAccent(Integer value) {
    accent = value;
  }

  public void setPrimary(Integer value) {
    primary = value;
  }

  public ThemeViewModel build() {
    return this;
  }

  /**
   * Requires the exact same class, so an instance of a subclass is never equal. Primary and accent
   * are compared null-safely, with two nulls counting as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o != null && getClass() == o.getClass()) {
      ThemeColors other = (ThemeColors) o;
      if (getPrimary() != null ? !getPrimary().equals(other.getPrimary()) : other.getPrimary() != null) {
        return false;
      }
      if (getAccent() != null ? !getAccent().equals(other.getAccent()) : other.getAccent() != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Primary hash times 31 plus accent hash, with null counting as 0. For example, primary 2 and
    // accent 3 give 2*31+3 = 65.
    return (getPrimary() != null ? getPrimary().hashCode() : 0) * 31 + (getAccent() != null ? getAccent().hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ThemeViewModel{primary=" + primary + ", accent=" + accent + "}";
  }

  public static class ThemeViewModelBuilder {

    private final  ThemeViewModel viewModel;

    public ThemeViewModelBuilder() {
      viewModel = new ThemeViewModel();
    }

    /**
     * Starts from a copy of object's values, which later primary or accent calls override.
     */
    public ThemeViewModelBuilder(ThemeColors object) {
      viewModel = new ThemeViewModel(object);
    }

    public ThemeViewModelBuilder accent(Integer value) {
      viewModel.setAccent(value);
      return this;
    }

    public ThemeViewModelBuilder primary(Integer value) {
      viewModel.setPrimary(value);
      return this;
    }

    public ThemeViewModel build() {
      return viewModel.build();
    }
  }

  public void copyFrom(ThemeColors object) {
    this.primary = object.getPrimary();
    this.accent = object.getAccent();
  }
}
