/*
 * Pairs one category property with the average price and sugar label taken from sibling properties
 * that share its description; both lookups run once, in the constructor.
 */
package app.statistics;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProductDetails implements Serializable {
    private final IxneLix.Property2 property;
    private String averagePrice;
    private String sugar;

    public ProductDetails(final IxneLix.Property2 property, final List<IxneLix.Property2> properties) {
        this.property = property;

        // Later matches overwrite earlier ones, and with no match a field stays null; e.g. value
        // "12" and value type "X" give the sugar label "12 X".
        for (final var p : properties) {
            if (p.getGroupType() == null) {
                continue;
            }
            if ("PRIX_MOYEN".equals(p.getGroupType()) && Objects.equals(p.getDescription(), property.getDescription())) {
                averagePrice = p.value();
            }

            if ("SUCRE_CTG".equals(p.getGroupType()) && Objects.equals(p.getDescription(), property.getDescription())) {
                sugar = String.format("%s %s", p.value(), p.getValueType());
            }
        }
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public boolean isSpecialCategory() {

        final String code = property.getPreferenceId();

        // True for preference ids 05, 06 and 08, the codes IxneLix uses for its spirit, vin and
        // mous groups.
        return "05".equals(code) || "08".equals(code) || "06".equals(code);
    }

    public IxneLix.Property2 getProperty() {
        return property;
    }

    public String getSugarLabel() {
        return sugar;
    }
}
