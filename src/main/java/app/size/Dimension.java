package app.size;

/**
 * A modal's size: width (start) and height (amount), either as percentages of the screen or as
 * pixels, as the unit says. Read by ViewLayoutUtils.applySize.
 */
public final class Dimension {

    public enum Unit {
        PERCENT,
        DIMENSION
    }

    private final float start;
    private final float amount;
    private final Unit unit;

    public Dimension(int start, int amount, Unit unit) {
        this.start = start;
        this.amount = amount;
        this.unit = unit;
    }

    public float getStart() {
        return start;
    }

    public float getAmount() {
        return amount;
    }

    public Unit getUnit() {
        return unit;
    }
}
