/*
 * Abstract read-only view of an article and its promotion fields, with a natural order used for
 * sorting. compareTo puts premium articles first, ordered by ascending position. Premium ties, and
 * all non-premium articles, are ordered by descending publish-time string.
 */
package app.magazine;

import java.io.Serializable;
import java.util.List;

public abstract class MagazineArticle implements Serializable, Comparable<MagazineArticle> {

    public abstract String getTitle();

    public abstract String getContent();

    public abstract String getImageUrl();

    public abstract String category();

    public abstract String getUrl();

    public abstract List<String> getTags();

    public abstract List<String> getCategories();

    public abstract boolean isPremium();

    public abstract int position();

    public abstract String getPublishTime();

    public abstract String getPromotionName();

    public abstract String getPromotionId();

    public abstract String getPromotionType();

    public abstract String getBannerFormat();

    public abstract String getCreativeName();

    public abstract String getCreativeSlot();

    @Override
    public int compareTo(final MagazineArticle other) {
        if (this.isPremium() && other.isPremium()) {
            if (this.position() == other.position()) {
                return -this.getPublishTime().compareTo(other.getPublishTime());
            }

            return Integer.compare(this.position(), other.position());
        } else if (this.isPremium()) {
            return -1;
        } else if (other.isPremium()) {
            return 1;
        } else {
            return -this.getPublishTime().compareTo(other.getPublishTime());
        }
    }
}
