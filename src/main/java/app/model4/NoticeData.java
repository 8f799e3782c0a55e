/*
 * Notice value with ten fields, built through one of three constructors or through Builder. The
 * shorter constructors chain into the five-argument one, and any field not passed stays null.
 * Builder writes straight into a single NoticeData it creates up front, so build returns that same
 * object and later setter calls still change it. Accessors use record-style names without get.
 */
package app.model4;

/**
 * A notice of the app settings (system parameters, cart notices, limitations) as the message
 * service shows it: title and subtitle, optional description, image and button, and how often it
 * may be shown. Fields left unset are null.
 */
public class NoticeData implements Typed {
    /**
     * id is set only through Builder.setId; no constructor takes it.
     */
    private String id;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String linkLabel;
    private String buttonLabel;
    private String buttonUrl;
    /**
     * Boxed, so an unset count stays null, which is distinct from zero.
     */
    private Integer maxDisplayCount;
    private NoticeType type;

    public NoticeData(String title, String subtitle, NoticeType type) {
        // Description and button label become null; imageUrl, buttonUrl, linkLabel,
        // maxDisplayCount and id keep their default null.
        this(title, subtitle, null, null, type);
    }

    public NoticeData(String title, String subtitle, String description, String buttonLabel, NoticeType type) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.buttonLabel = buttonLabel;
        this.type = type;
    }

    /** A notice with every part, as the pre-order confirmation gives it. */
    public NoticeData(String title, String subtitle, String imageUrl, String buttonUrl, String linkLabel,
                      String description, String buttonLabel, Integer maxDisplayCount, NoticeType type) {
        // The parameter order differs from the five-argument constructor: description and
        // buttonLabel come after linkLabel here, so positional calls must follow this signature.
        this(title, subtitle, description, buttonLabel, type);
        this.imageUrl = imageUrl;
        this.buttonUrl = buttonUrl;
        this.linkLabel = linkLabel;
        this.maxDisplayCount = maxDisplayCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public String title() {
        return title;
    }

    public String subtitle() {
        return subtitle;
    }

    public String description() {
        return description;
    }

    public String imageUrl() {
        return imageUrl;
    }

    public String linkLabel() {
        return linkLabel;
    }

    public String buttonLabel() {
        return buttonLabel;
    }

    public String buttonUrl() {
        return buttonUrl;
    }

    public Integer maxDisplayCount() {
        return maxDisplayCount;
    }

    @Override
    public NoticeType type() {
        return type;
    }

    /** The message is the notice's subtitle. */
    public static class Builder {
        /**
         * Starts with every field null, type included.
         */
        private final NoticeData data = new NoticeData(null, null, null);

        public Builder setId(String id) {
            data.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            data.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            data.subtitle = message;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            data.imageUrl = imageUrl;
            return this;
        }

        public Builder setLinkLabel(String linkLabel) {
            data.linkLabel = linkLabel;
            return this;
        }

        public Builder setButtonLabel(String buttonLabel) {
            data.buttonLabel = buttonLabel;
            return this;
        }

        public Builder setButtonUrl(String buttonUrl) {
            data.buttonUrl = buttonUrl;
            return this;
        }

        public Builder setMaxDisplayCount(Integer maxDisplayCount) {
            data.maxDisplayCount = maxDisplayCount;
            return this;
        }

        public Builder setType(NoticeType type) {
            data.type = type;
            return this;
        }

        public NoticeData build() {
            // Neither copies nor validates, so an untouched Builder yields a notice whose fields
            // are all null.
            return data;
        }
    }
}
