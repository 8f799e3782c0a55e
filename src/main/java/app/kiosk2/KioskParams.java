/*
 * Holds four kiosk settings as a mutable value that implements KioskParamsData: a store
 * identifier, a logout delay in seconds, and two boolean flags. Instances come from the no-arg
 * constructor, the copy constructor, or Builder, whose with* methods call the public setters on
 * one wrapped instance. equals and hashCode use the same four values, so an instance can serve as
 * a map key as long as it is not mutated while stored.
 */
package app.kiosk2;

public class KioskParams implements KioskParamsData {

    String storeIdentifier;

    int logoutDelaySeconds;

    boolean reverseFling;

    boolean offsetScanArrow;

    /**
     * Leaves every field at its Java default: a null identifier, a delay of 0, and both flags
     * false.
     */
    public KioskParams() {

    }

    /**
     * Copies all four values through the interface getters; a null argument throws
     * NullPointerException inside copyFrom.
     */
    public KioskParams(KioskParamsData kioskParamsData) {

        this();
        copyFrom(kioskParamsData);

    }

    public static Builder builder() {

        return new Builder();

    }

    /**
     * Every with* call mutates the single instance created in the Builder constructor, and build
     * returns that same instance rather than a copy. Calling build twice yields one shared object,
     * and later with* calls change an object already handed out.
     */
    public static class Builder {

        private final KioskParams kioskParams;

        public Builder() {

            this.kioskParams = new KioskParams();

        }

        public Builder(KioskParamsData kioskParamsData) {

            this.kioskParams = new KioskParams(kioskParamsData);

        }

        public KioskParams build() {

            return kioskParams.self();

        }

        public Builder withLogoutDelaySeconds(int logoutDelaySeconds) {
            kioskParams.setLogoutDelaySeconds(logoutDelaySeconds);
            return this;
        }

        public Builder withOffsetScanArrow(boolean offsetScanArrow) {
            kioskParams.setOffsetScanArrow(offsetScanArrow);
            return this;
        }

        public Builder withReverseFling(boolean reverseFling) {
            kioskParams.setReverseFling(reverseFling);
            return this;
        }

        public Builder withStoreIdentifier(String identifier) {
            kioskParams.setStoreIdentifier(identifier);
            return this;
        }


    }

    public void setOffsetScanArrow(boolean offsetScanArrow) {
        this.offsetScanArrow = offsetScanArrow;
    }

    @Override
    public String getStoreIdentifier() {
        return storeIdentifier;
    }

    public void setReverseFling(boolean reverseFling) {
        this.reverseFling = reverseFling;
    }

    @Override
    public boolean isOffsetScanArrow() {
        return offsetScanArrow;
    }

    public KioskParams self() {
        return this;
    }

    public void copyFrom(KioskParamsData kioskParamsData) {
        this.storeIdentifier = kioskParamsData.getStoreIdentifier();
        this.logoutDelaySeconds = kioskParamsData.getLogoutDelaySeconds();
        this.reverseFling = kioskParamsData.isReverseFling();
        this.offsetScanArrow = kioskParamsData.isOffsetScanArrow();
    }

    public void setStoreIdentifier(String storeIdentifier) {
        this.storeIdentifier = storeIdentifier;
    }

    /**
     * Requires the exact same runtime class, so another KioskParamsData implementation with equal
     * values is never equal. The store identifier is compared null-safely and the other three
     * values with ==.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)

            return true;

        if (o == null || getClass() != o.getClass())

            return false;


        KioskParamsData other = (KioskParamsData) o;

        if (getStoreIdentifier() != null ? !getStoreIdentifier().equals(other.getStoreIdentifier()) : other.getStoreIdentifier() != null)

            return false;
        if (getLogoutDelaySeconds() != other.getLogoutDelaySeconds())

            return false;
        if (isReverseFling() != other.isReverseFling())

            return false;
        return isOffsetScanArrow() == other.isOffsetScanArrow();

    }

    public void setLogoutDelaySeconds(int logoutDelaySeconds) {
        this.logoutDelaySeconds = logoutDelaySeconds;
    }

    @Override
    public boolean isReverseFling() {
        return reverseFling;
    }

    /**
     * Combines the fields in the same order as equals, using the 31 multiplier. For example, a
     * null identifier, delay 30, reverseFling true and offsetScanArrow false give 0, then 30, then
     * 931, then 28861.
     */
    @Override
    public int hashCode() {

        int result = getStoreIdentifier() != null ? getStoreIdentifier().hashCode() : 0;
        result = 31 * result + getLogoutDelaySeconds();
        result = 31 * result + (isReverseFling() ? 1 : 0);
        result = 31 * result + (isOffsetScanArrow() ? 1 : 0);

        return result;

    }

    @Override

    public String toString() {

        return "KioskParams{" +

                "storeIdentifier=" + storeIdentifier +

                ", logoutDelaySeconds=" + logoutDelaySeconds +

                ", reverseFling=" + reverseFling +

                ", offsetScanArrow=" + offsetScanArrow +

                '}';

    }

    @Override
    public int getLogoutDelaySeconds() {
        return logoutDelaySeconds;
    }
}
