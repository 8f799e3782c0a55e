/*
 * Holds one mutable flag saying whether something is visible to the client, and implements
 * Visibility over it. Instances are made either with the no-argument constructor plus
 * setClientVisible, or with the copying constructor, and build returns that same instance.
 * Equality and hashing depend only on the flag.
 */
package app.promotion;

public class Availability implements Visibility {
    boolean clientVisible;

    /**
     * Constructor that uses [from] to initialize this object.
     */
    public Availability(Visibility from) {
        // The no-argument constructor runs first, then the flag is read from from; a null from
        // throws NullPointerException inside copyFrom.
        this();
        copyFrom(from);
    }

    @Override
    public boolean isClientVisible() {
        return clientVisible;
    }

    public Availability build() {
        return this;
    }

    /**
     * Set this object's state using [from].
     */
    public void copyFrom(Visibility from) {
        this.clientVisible = from.isClientVisible();
    }

    public void setClientVisible(boolean visible) {
        this.clientVisible = visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // The runtime classes must match exactly, so another Visibility implementation with the
        // same flag is never equal to an Availability.
        if (other == null || this.getClass() != other.getClass())
            return false;

        Visibility result = (Visibility) other;

        if (this.isClientVisible() != result.isClientVisible())
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The starting hash is 0, so 31 * 0 adds nothing and the result is 1 when visible and 0
        // otherwise.
        hash = 31 * hash + ((isClientVisible() == true) ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "Disponibility{" + "clientVisibility=" + this.clientVisible + "}";
    }

    public Availability() {}
}
