/*
 * Mutable holder for a review submission's customer ID, SKU, title, detail text and rating, all
 * strings. It is filled by setters, by copyFrom from any SubmitReviewData, or through
 * SubmitReviewBodyBuilder, which wraps one instance and hands that same instance back from
 * build(). equals and hashCode cover all five fields, counting two nulls as equal, and equals also
 * requires the exact same runtime class.
 */
package app.review;

public class SubmitReviewBody implements SubmitReviewData {
    String customerId;
    String sku;
    String title;
    String detail;
    String rating;

    /**
     * Copies all five fields; a null argument fails at its first getter call.
     */
    public SubmitReviewBody(SubmitReviewData copyFrom) {
        this();
        copyFrom(copyFrom);
    }

    public static SubmitReviewBodyBuilder builder() {
        return new SubmitReviewBodyBuilder();
    }

    @Override
    public String getRating() {
        return rating;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns this unchanged, so the builder's build() hands out the object it has been mutating,
     * and later builder calls still change it.
     */
    public SubmitReviewBody build() {
        return this;
    }

    /**
     * A plain field copy: the strings are shared, and null fields in c overwrite existing values
     * with null.
     */
    public void copyFrom(SubmitReviewData c) {
        customerId = c.getCustomerId();
        sku = c.getSku();
        title = c.getTitle();
        detail = c.getDetail();
        rating = c.getRating();
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    @Override
    public String getSku() {
        return sku;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getDetail() {
        return detail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means an instance of a subclass is never equal to a plain
        // SubmitReviewBody, even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubmitReviewData that = (SubmitReviewData) o;
        if (getCustomerId() != null ? !getCustomerId().equals(that.getCustomerId()) : that.getCustomerId() != null) {
            return false;
        }
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (getDetail() != null ? !getDetail().equals(that.getDetail()) : that.getDetail() != null) {
            return false;
        }
        if (getRating() != null ? !getRating().equals(that.getRating()) : that.getRating() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields as equals, in the same order, with multiplier 31 and null
        // counting as 0; for example, a body with every field null hashes to 0.
        int result = getCustomerId() != null ? getCustomerId().hashCode() : 0;
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDetail() != null ? getDetail().hashCode() : 0);
        result = 31 * result + (getRating() != null ? getRating().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints customerId under the label id and detail under the label message.
        return "SubmitReviewBody{" +
                "id=" + customerId +
                ", sku=" + sku +
                ", title=" + title +
                ", message=" + detail +
                ", rating=" + rating +
                '}';
    }

    public SubmitReviewBody() {
    }

    public static class SubmitReviewBodyBuilder {
        private final SubmitReviewBody body;

        public SubmitReviewBodyBuilder() {
            body = new SubmitReviewBody();
        }

        public SubmitReviewBody build() {
            return body.build();
        }

        /**
         * Starts the builder from a copy of another submission's fields instead of an empty body.
         */
        public SubmitReviewBodyBuilder(SubmitReviewData copyFrom) {
            body = new SubmitReviewBody(copyFrom);
        }

        public SubmitReviewBodyBuilder customerId(String customerId) {
            body.setCustomerId(customerId);
            return this;
        }

        public SubmitReviewBodyBuilder detail(String detail) {
            body.setDetail(detail);
            return this;
        }

        public SubmitReviewBodyBuilder rating(String rating) {
            body.setRating(rating);
            return this;
        }

        public SubmitReviewBodyBuilder sku(String sku) {
            body.setSku(sku);
            return this;
        }

        public SubmitReviewBodyBuilder title(String title) {
            body.setTitle(title);
            return this;
        }

    }
}
