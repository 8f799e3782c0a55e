/*
 * A category with a code and French and English names.
 */
package app.promotion;

import java.io.Serializable;

public interface SpecificationCategory extends Serializable {
    public String getNameFr();

    public String getNameEn();

    public String getCategoryCode();
}
