package decoration;

import java.io.Serializable;

/**
 * Names one property of a model: the property name, the names of its getter and setter, and the
 * type of its value. Two decorations are equal when name and value type match, so a key still finds
 * its value after it has been serialized and read back.
 */
public abstract class Decoration<P> implements Serializable {

    private final String name;
    private final String getterName;
    private final String setterName;
    private final Class<? super P> valueType;

    protected Decoration(String name, String getterName, String setterName, Class<? super P> valueType) {
        this.name = name;
        this.getterName = getterName;
        this.setterName = setterName;
        this.valueType = valueType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        Decoration<?> that = (Decoration<?>) other;
        return name.equals(that.name) && valueType.equals(that.valueType);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + valueType.hashCode();
    }
}
