/*
 * Mutable warning with a key and a message, filled by setters or copied from another Identified.
 * equals and hashCode compare both values through the getters, with null treated as a value of its
 * own. build returns the same instance without checks.
 */
package app.model;

public class WarningImpl implements Identified {

    String warningKey;
    String warningMessage;

    /**
     * Copy constructor; warning must be non-null because copyFrom reads from it directly.
     */
    public WarningImpl(Identified warning) {
        this();
        copyFrom(warning);
    }

    public WarningImpl build() {
        return this;
    }

    /**
     * Overwrites both fields, including with null.
     */
    public void copyFrom(Identified warning) {
        this.warningKey = warning.getWarningKey();
        this.warningMessage = warning.getWarningMessage();
    }

    public void setWarningKey(String s) {
        this.warningKey = s;
    }

    @Override
    public String getWarningKey() {
        return this.warningKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so another Identified implementation with equal values is
        // never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        Identified warning = (Identified) o;

        if (getWarningKey() != null ? !getWarningKey().equals(warning.getWarningKey()) : warning.getWarningKey() != null)
            return false;
        return getWarningMessage() != null ? getWarningMessage().equals(warning.getWarningMessage()) : warning.getWarningMessage() == null;
    }

    public void setWarningMessage(String s) {
        this.warningMessage = s;
    }

    @Override
    public int hashCode() {
        // With both values null the hash is 0, since null adds 0 and 31 * 0 + 0 stays 0.
        int result = (getWarningKey() != null ? getWarningKey().hashCode() : 0);
        result = 31 * result + (getWarningMessage() != null ? getWarningMessage().hashCode() : 0);
        return result;
    }

    @Override
    public String getWarningMessage() {
        return this.warningMessage;
    }

    @Override
    public String toString() {
        return "Warning{" +
                "warningKey=" + warningKey +
                ", warningMessage=" + warningMessage +
                "}";
    }

    /**
     * Leaves both fields null; WarningConverter.fromBm starts from this.
     */
    public WarningImpl() {
    }
}
