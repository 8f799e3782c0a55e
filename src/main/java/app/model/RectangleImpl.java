/*
 * Mutable rectangle of four doubles with value equality, a copy constructor and a fluent builder.
 * RectangleBuilder holds one instance, and both build methods hand out that instance without
 * copying it, so the rectangle stays shared with its builder. equals and hashCode read the values
 * through the getters in the same order: y, x, width, height.
 */
package app.model;

public class RectangleImpl implements Rectangle {

    /**
     * Package-private fields that start at 0.0; the no-argument constructor sets nothing else.
     */
    double x;
    double y;
    double width;
    double height;

    /**
     * Copies all four values from any Rectangle implementation; a null copy throws
     * NullPointerException inside copyFrom.
     */
    public RectangleImpl(Rectangle copy) {
        this();
        copyFrom(copy);
    }

    public static RectangleBuilder builder(){
        return new RectangleBuilder();
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setX(double x) {
        this.x = x;
    }

    /**
     * Returns this rather than a copy, so the builder's build yields the very object it keeps
     * mutating.
     */
    public RectangleImpl build(){
        return this;
    }

    public void copyFrom(Rectangle copy) {
        x = copy.getX();
        y = copy.getY();

        width = copy.getWidth();
        height = copy.getHeight();
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * Compares with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, matching the
     * hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a RectangleImpl never equals a subclass or another
        // Rectangle implementation with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        Rectangle rectangle = (Rectangle) o;

        if (Double.compare(rectangle.getY(), getY()) != 0) return false;
        if (Double.compare(rectangle.getX(), getX()) != 0) return false;
        if (Double.compare(rectangle.getWidth(), getWidth()) != 0) return false;
        return Double.compare(rectangle.getHeight(), getHeight()) == 0;

    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Hashes the getters in the same order equals compares them, folding each double's bits as
     * Double.hashCode does.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(getY());
        // Folds the high and low 32 bits together; for example, 1.0 has the bits
        // 0x3FF0000000000000, which gives 0x3FF00000 for this step.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getX());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getWidth());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getHeight());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters that equals and hashCode use.
        return "Rectangle{" +
                "x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    public RectangleImpl() {

    }

    /**
     * Fluent wrapper around one RectangleImpl. build returns that same instance, so later builder
     * calls keep mutating it.
     */
    public static class RectangleBuilder {
        private final RectangleImpl rectangle;

        public RectangleBuilder(){
            rectangle = new RectangleImpl();
        }

        public RectangleImpl build() {return rectangle.build();}

        public RectangleBuilder height(double height) {
            rectangle.setHeight(height);
            return this;
        }

        public RectangleBuilder width(double width) {
            rectangle.setWidth(width);
            return this;
        }

        public RectangleBuilder x(double x) {
            rectangle.setX(x);
            return this;
        }

        public RectangleBuilder y(double y) {
            rectangle.setY(y);
            return this;
        }
        /**
         * Starts from a copy made by RectangleImpl's copy constructor, independent of the source.
         */
        public RectangleBuilder(Rectangle copy){
            rectangle = new RectangleImpl(copy);
        }
    }
}
