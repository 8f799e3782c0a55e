package app.store;

import app.model4.Identifiable;

/**
 * One delivery date offered for the chosen-date carrier: its 1-based position as id, the raw
 * "yyyy-MM-dd" date as code and the date as shown to the user as label.
 */
public class ShippingDateItem implements Identifiable {

    private final int id;
    private final String code;
    private final String label;

    public ShippingDateItem(int id, String code, String label) {
        this.id = id;
        this.code = code;
        this.label = label;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
