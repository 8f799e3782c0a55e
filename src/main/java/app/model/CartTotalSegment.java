/*
 * Mutable NamedValue holding a label, a key and a Double value, where getLabel returns code and
 * getKey returns title. The copy constructor fills all three through copyFrom. equals and hashCode
 * compare the same three getters in the same order, treating two nulls as equal.
 */
package app.model;

public class CartTotalSegment implements NamedValue {

    String code;
    String title;
    Double value;

    public CartTotalSegment(NamedValue copy) {
        this();
        copyFrom(copy);
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public CartTotalSegment build(){
        return this;
    }

    /**
     * Maps getLabel into code and getKey into title, so the copy answers each getter exactly as
     * the source does. copy must not be null.
     */
    public void copyFrom(NamedValue copy) {
        code = copy.getLabel();
        title = copy.getKey();
        value = copy.value();
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getKey() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means subclasses and other NamedValue implementations are never equal
        // to this class.
        if (o == null || getClass() != o.getClass()) return false;

        NamedValue that = (NamedValue) o;

        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null)
            return false;
        if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null)
            return false;
        return value() != null ? value().equals(that.value()) : that.value() == null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int hashCode() {
        int result = getLabel() != null ? getLabel().hashCode() : 0;
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (value() != null ? value().hashCode() : 0);
        return result;
    }

    @Override
    public String getLabel() {
        return code;
    }

    @Override
    public String toString() {
        return "CartTotalSegment{" +
                "code=" + code +
                ", title=" + title +
                ", value=" + value +
                '}';
    }

    @Override
    public Double value() {
        return value;
    }

    public CartTotalSegment() {
    }
}
