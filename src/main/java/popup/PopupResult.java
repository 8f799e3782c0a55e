/*
 * Mutable, serializable popup outcome holding a notice type and a dismiss state, with value
 * equality over both fields. It can be filled by setters, copied from any PopupResultData, or
 * assembled by a builder that wraps one instance and hands that same instance out on build.
 */
package popup;

import app.model4.DismissState;
import app.model4.NoticeType;

public class PopupResult implements PopupResultData {

    NoticeType type;
    DismissState resolution;

    public PopupResult() {
    }

    /**
     * Runs the empty constructor, then copies both fields; a null source throws
     * NullPointerException inside copyFrom.
     */
    public PopupResult(PopupResultData source) {
        this();
        copyFrom(source);
    }

    /**
     * Returns this same instance, not a copy.
     */
    public PopupResult asPopupResult() {
        return this;
    }

    public void copyFrom(PopupResultData source) {
        this.type = source.type();
        this.resolution = source.getResolution();
    }

    public void setType(NoticeType type) {
        this.type = type;
    }

    @Override
    public NoticeType type() {
        return type;
    }

    @Override
    public DismissState getResolution() {
        return resolution;
    }

    public void setResolution(DismissState resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "PopupResult{" +
                "type=" + type +
                ", resolution=" + resolution +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass with equal fields is never equal to
        // a PopupResult.
        if (o == null || getClass() != o.getClass()) return false;

        PopupResultData that = (PopupResultData) o;

        // Null-safe comparison: two null types count as equal, one null and one set do not.
        if (type() != null ? !type().equals(that.type()) : that.type() != null) return false;
        return getResolution() != null ? getResolution().equals(that.getResolution()) : that.getResolution() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal results hash alike; with both fields null
        // the hash is 31 * 0 + 0 = 0.
        int result = type() != null ? type().hashCode() : 0;
        result = 31 * result + (getResolution() != null ? getResolution().hashCode() : 0);
        return result;
    }

    public static class PopupResultBuilder {
        /**
         * One instance for the builder's whole life, created up front.
         */
        private final PopupResult result;

        public PopupResultBuilder() {
            this.result = new PopupResult();
        }

        public PopupResultBuilder(PopupResultData copy) {
            this.result = new PopupResult(copy);
        }

        public PopupResult build() {
            // Returns the builder's single instance, so with calls made after build change results
            // already handed out.
            return result.asPopupResult();
        }

        public PopupResultBuilder withResolution(DismissState resolution) {
            result.setResolution(resolution);
            return this;
        }

        public PopupResultBuilder withType(NoticeType type) {
            result.setType(type);
            return this;
        }
    }
}
