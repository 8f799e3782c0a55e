/*
 * Mutable concrete MagazineArticle holding each value in a package-private field. It is filled by
 * setters, the fluent Builder, or copyFrom another article. copyFrom gives the copy its own
 * ArrayLists for tags and categories, while the String elements are shared. equals, hashCode and
 * toString all cover the same sixteen fields. Tags, categories, position and publishTime have no
 * setter or builder method, so they get values only through copyFrom or same-package field access.
 */
package app.magazine;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MagazineArticleData extends MagazineArticle {

    /**
     * Package-private, so code in app.magazine can set fields directly, including the four without
     * a setter.
     */
    String title;
    String content;
    String imageUrl;
    String category;
    String url;
    List<String> tags;
    List<String> categories;
    boolean premium;
    int position;
    String publishTime;
    String promotionName;
    String promotionId;
    String promotionType;
    String bannerFormat;
    String creativeName;
    String creativeSlot;

    /**
     * Fields start as null, false and 0. Comparing two such articles reaches the publish-time
     * branch and throws NullPointerException.
     */
    public MagazineArticleData() {}

    /**
     * Throws NullPointerException if article is null, because copyFrom calls its getters.
     */
    public MagazineArticleData(final MagazineArticle article) {
        this();
        copyFrom(article);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null stays null, so a missing list and an empty list remain distinct under equals. Otherwise
     * the elements are copied one by one into a new ArrayList: source ["a","b"] gives a separate
     * ["a","b"], and adding to it leaves the source unchanged.
     */
    private List<String> copyList(final List<String> source) {
        if (source == null) {
            return null;
        }
        final List<String> destination = new ArrayList<>();
        for (final String value : source) {
            destination.add(value);
        }
        return destination;
    }

    /**
     * Overwrites every field, nulls included, reading through the getters so any MagazineArticle
     * subclass can be the source. Only the two lists are new objects; the strings are shared with
     * other.
     */
    public void copyFrom(final MagazineArticle other) {
        this.title = other.getTitle();
        this.content = other.getContent();
        this.imageUrl = other.getImageUrl();
        this.category = other.category();
        this.url = other.getUrl();
        this.tags = copyList(other.getTags());
        this.categories = copyList(other.getCategories());
        this.premium = other.isPremium();
        this.position = other.position();
        this.publishTime = other.getPublishTime();
        this.promotionName = other.getPromotionName();
        this.promotionId = other.getPromotionId();
        this.promotionType = other.getPromotionType();
        this.bannerFormat = other.getBannerFormat();
        this.creativeName = other.getCreativeName();
        this.creativeSlot = other.getCreativeSlot();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String category() {
        return category;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public List<String> getCategories() {
        return categories;
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public String getPromotionName() {
        return promotionName;
    }

    @Override
    public String getPromotionId() {
        return promotionId;
    }

    @Override
    public String getPromotionType() {
        return promotionType;
    }

    @Override
    public String getBannerFormat() {
        return bannerFormat;
    }

    @Override
    public String getCreativeName() {
        return creativeName;
    }

    @Override
    public String getCreativeSlot() {
        return creativeSlot;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setPremium(final boolean premium) {
        this.premium = premium;
    }

    public void setPromotionName(final String promotionName) {
        this.promotionName = promotionName;
    }

    public void setPromotionId(final String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionType(final String promotionType) {
        this.promotionType = promotionType;
    }

    public void setBannerFormat(final String bannerFormat) {
        this.bannerFormat = bannerFormat;
    }

    public void setCreativeName(final String creativeName) {
        this.creativeName = creativeName;
    }

    public void setCreativeSlot(final String creativeSlot) {
        this.creativeSlot = creativeSlot;
    }

    /**
     * Returns this instance unchanged; Builder.build relies on it.
     */
    public MagazineArticleData self() {
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, not instanceof, so only objects of exactly the same class can be equal; a
        // subclass holding identical values compares unequal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MagazineArticle other = (MagazineArticle) o;
        return Objects.equals(getTitle(), other.getTitle())
                && Objects.equals(getContent(), other.getContent())
                && Objects.equals(getImageUrl(), other.getImageUrl())
                && Objects.equals(category(), other.category())
                && Objects.equals(getUrl(), other.getUrl())
                && Objects.equals(getTags(), other.getTags())
                && Objects.equals(getCategories(), other.getCategories())
                && isPremium() == other.isPremium()
                && position() == other.position()
                && Objects.equals(getPublishTime(), other.getPublishTime())
                && Objects.equals(getPromotionName(), other.getPromotionName())
                && Objects.equals(getPromotionId(), other.getPromotionId())
                && Objects.equals(getPromotionType(), other.getPromotionType())
                && Objects.equals(getBannerFormat(), other.getBannerFormat())
                && Objects.equals(getCreativeName(), other.getCreativeName())
                && Objects.equals(getCreativeSlot(), other.getCreativeSlot());
    }

    @Override
    public int hashCode() {
        // Combines fields with the 31 multiplier in the same order equals checks them, so equal
        // articles hash equal. An article with every field null, false or 0 hashes to 0, since
        // each step is 31 * 0 + 0.
        int result = Objects.hashCode(getTitle());
        result = 31 * result + Objects.hashCode(getContent());
        result = 31 * result + Objects.hashCode(getImageUrl());
        result = 31 * result + Objects.hashCode(category());
        result = 31 * result + Objects.hashCode(getUrl());
        result = 31 * result + Objects.hashCode(getTags());
        result = 31 * result + Objects.hashCode(getCategories());
        result = 31 * result + (isPremium() ? 1 : 0);
        result = 31 * result + position();
        result = 31 * result + Objects.hashCode(getPublishTime());
        result = 31 * result + Objects.hashCode(getPromotionName());
        result = 31 * result + Objects.hashCode(getPromotionId());
        result = 31 * result + Objects.hashCode(getPromotionType());
        result = 31 * result + Objects.hashCode(getBannerFormat());
        result = 31 * result + Objects.hashCode(getCreativeName());
        result = 31 * result + Objects.hashCode(getCreativeSlot());
        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly: null values print as "null" and lists print through their own
        // toString.
        return "MagazineArticle{title=" + title + ", content=" + content + ", imageUrl=" + imageUrl
                + ", category=" + category + ", url=" + url + ", tags=" + tags + ", categories=" + categories
                + ", isPremium=" + premium + ", position=" + position + ", publishTime=" + publishTime
                + ", promotionName=" + promotionName + ", promotionId=" + promotionId
                + ", promotionType=" + promotionType + ", bannerFormat=" + bannerFormat
                + ", creativeName=" + creativeName + ", creativeSlot=" + creativeSlot + "}";
    }

    /**
     * Wraps one article created when the builder is constructed. Every setter call writes into
     * that same object.
     */
    public static class Builder {
        private final MagazineArticleData article;

        public Builder() {
            article = new MagazineArticleData();
        }

        /**
         * Starts from a copy made by copyFrom, so building changes nothing in source, including
         * its lists.
         */
        public Builder(final MagazineArticle source) {
            article = new MagazineArticleData(source);
        }

        public Builder bannerFormat(final String value) {
            article.setBannerFormat(value);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling build twice gives the same
         * object, and builder calls made after build still change it.
         */
        public MagazineArticleData build() {
            return article.self();
        }

        public Builder category(final String value) {
            article.setCategory(value);
            return this;
        }

        public Builder content(final String value) {
            article.setContent(value);
            return this;
        }

        public Builder creativeName(final String value) {
            article.setCreativeName(value);
            return this;
        }

        public Builder creativeSlot(final String value) {
            article.setCreativeSlot(value);
            return this;
        }

        public Builder imageUrl(final String value) {
            article.setImageUrl(value);
            return this;
        }

        public Builder premium(final boolean value) {
            article.setPremium(value);
            return this;
        }

        public Builder promotionId(final String value) {
            article.setPromotionId(value);
            return this;
        }

        public Builder promotionName(final String value) {
            article.setPromotionName(value);
            return this;
        }

        public Builder promotionType(final String value) {
            article.setPromotionType(value);
            return this;
        }

        public Builder title(final String value) {
            article.setTitle(value);
            return this;
        }

        public Builder url(final String value) {
            article.setUrl(value);
            return this;
        }
    }
}
