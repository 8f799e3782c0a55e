/*
 * A specification: a code, a type string, and categories from category and getMecanicalType.
 */
package app.promotion;

import java.io.Serializable;

public interface Specification extends Serializable {
    public SpecificationCategory category();

    public String getSpecificationCode();

    public SpecificationCategory getMecanicalType();

    public String type();
}
