/*
 * Immutable content entry implementing TypedContent, made of an id, a title, optional texts, an
 * image URL, a link, a sort order and a NoticeType. Instances come from one of three constructors
 * or from Builder, which collects the same fields through chained setters and hands them to the
 * full constructor on build. The class has no setters, so an item never changes after it is built.
 */
package app.model4;

import app.store.RegisteredSerializable;

public class ContentItem extends RegisteredSerializable implements TypedContent {

    private final String id;
    private final String title;
    private final String subtitle;
    private final String description;
    private final String footer;
    private final String imageUrl;
    private final String link;
    private final Integer sortOrder;
    private final NoticeType type;

    /**
     * Short form for items with an image and a link: subtitle, description and footer stay null,
     * and sortOrder is 0 rather than null.
     */
    public ContentItem(String id, String title, String imageUrl, String link, NoticeType type) {
        this.id = id;
        this.title = title;
        this.subtitle = null;
        this.description = null;
        this.footer = null;
        this.imageUrl = imageUrl;
        this.link = link;
        this.type = type;
        this.sortOrder = 0;
    }

    /**
     * Title-only form: the image URL and link are null as well, and sortOrder is still 0.
     */
    public ContentItem(String id, String title, NoticeType type) {
        this.id = id;
        this.title = title;
        this.subtitle = null;
        this.description = null;
        this.footer = null;
        this.imageUrl = null;
        this.link = null;
        this.type = type;
        this.sortOrder = 0;
    }

    /**
     * Full form: every argument is stored as given, nulls included, so sortOrder may be null here,
     * unlike in the shorter constructors.
     */
    public ContentItem(String id, String title, String subtitle, String description, String footer, String imageUrl, String link, Integer sortOrder, NoticeType type) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footer = footer;
        this.imageUrl = imageUrl;
        this.link = link;
        this.sortOrder = sortOrder;
        this.type = type;
    }

    /**
     * Returns a new, empty Builder on each call, so separate callers never share builder state.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public NoticeType type() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getFooter() {
        return footer;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getLink() {
        return link;
    }

    /**
     * Mutable collector for ContentItem fields, where each setter returns this so calls can chain.
     * For example, builder().id("a").title("b").build() gives an item whose other fields,
     * sortOrder and type included, are null.
     */
    public static class Builder {
        private String id;
        private String title;
        private String subtitle;
        private String description;
        private String imageUrl;
        private String link;
        private String footer;
        private Integer sortOrder;
        private NoticeType type;

        /**
         * Can be called more than once; each call makes a new ContentItem from the builder's
         * current fields, so later setter calls do not change items already built.
         */
        public ContentItem build() {
            return new ContentItem(this.id, this.title, this.subtitle, this.description, this.footer, this.imageUrl, this.link, this.sortOrder, this.type);
        }

        public Builder id(final String id) {
            this.id = id;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }

        public Builder subtitle(final String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder description(final String description) {
            this.description = description;
            return this;
        }

        public Builder footer(final String footer) {
            this.footer = footer;
            return this;
        }

        public Builder imageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder link(final String link) {
            this.link = link;
            return this;
        }

        public Builder sortOrder(final Integer sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder type(final NoticeType noticeType) {
            this.type = noticeType;
            return this;
        }
    }
}
