/*
 * Pairs each of two view kinds, PRODUCT and VIEW_ALL, with a fixed count.
 */
package app.product2;

public enum ViewType {
    PRODUCT(3),
    VIEW_ALL(20);

    private final Integer count;

    ViewType(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }
}
