/*
 * Pairs a display label with a value of any type; with getValue's unchecked cast, a wrong type
 * surfaces as ClassCastException where the caller uses the result.
 */
package app.fields;

public class DropDownOption {

    private final Object value;
    private final String label;

    public DropDownOption(Object value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue() {
        return (T) value;
    }
}
