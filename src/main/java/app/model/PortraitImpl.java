/*
 * Mutable Portrait filled through setters or copied from another Portrait. validate checks the
 * three fields together and throws a ValidationException naming every null one. It returns this
 * when all three are set. equals and hashCode cover all three fields, null-safely.
 */
package app.model;

import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import app.validation.ValidationException;

public class PortraitImpl implements Portrait {

    String name;
    String text;
    Integer value;

    /**
     * Copy constructor; portrait must be non-null because copyFrom reads from it directly.
     */
    public PortraitImpl(Portrait portrait) {
        this();
        copyFrom(portrait);
    }

    public void setValue(Integer i) {
        this.value = i;
    }

    /**
     * Collects every missing field before throwing. For example, with name and value null the
     * message is "Null nonnull fields: name, value".
     */
    public Portrait validate() {
        List<String> missing = new ArrayList<>();
        if (name() == null) missing.add("name");
        if (getText() == null) missing.add("text");
        if (value() == null) missing.add("value");
        if (!missing.isEmpty()) throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
        return this;
    }

    /**
     * Unlike validate, build accepts null fields.
     */
    public PortraitImpl build() {
        return this;
    }

    /**
     * Overwrites all three fields, including with null.
     */
    public void copyFrom(Portrait portrait) {
        this.name = portrait.name();
        this.text = portrait.getText();
        this.value = portrait.value();
    }

    public void setName(String s) {
        this.name = s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so another Portrait implementation with equal values is
        // never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        Portrait portrait = (Portrait) o;

        if (name() != null ? !name().equals(portrait.name()) : portrait.name() != null) return false;
        if (getText() != null ? !getText().equals(portrait.getText()) : portrait.getText() != null) return false;
        return value() != null ? value().equals(portrait.value()) : portrait.value() == null;
    }

    public void setText(String s) {
        this.text = s;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as 31 * result + hash in field order, with null adding 0.
        int result = (name() != null ? name().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (value() != null ? value().hashCode() : 0);
        return result;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String name() {
        return this.name;
    }

    @Override
    public String toString() {
        return "Portrait{" +
                "name=" + name +
                ", text=" + text +
                ", value=" + value +
                "}";
    }

    @Override
    public Integer value() {
        return this.value;
    }

    /**
     * Package-private, so only code in app.model can create an empty instance; other code uses the
     * copy constructor.
     */
    PortraitImpl() {
    }
}
