/*
 * Stores a labelled item's value, key and description as a mutable object with a fluent builder.
 * The copy constructor and the builder's from-constructor both go through copyFrom, which reads
 * the three strings through the LabelledItem getters. equals and hashCode use the same three
 * getters.
 */
package app.model;

public class LotteryProcessModalConfig implements LabelledItem {

    String value;

    String key;

    String description;


    /**
     * A null input throws NullPointerException inside copyFrom.
     */
    public LotteryProcessModalConfig(LabelledItem input) {
        this();
        copyFrom(input);
    }


    public static LotteryProcessModalConfigBuilder builder() {
        return new LotteryProcessModalConfigBuilder();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public LotteryProcessModalConfig finish() {
        return this;
    }

    public void copyFrom(LabelledItem input) {
        value =  input.getValue();
        key =  input.getKey();
        description =  input.getDescription();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so a different LabelledItem implementation with
        // the same three strings is never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LabelledItem that = (LabelledItem) o;

        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
            return false;
        }

        return true;

    }

    @Override
    public String getKey() {
        return key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int hashCode() {
        // Fields combine in the order value, key, description; with only value "a" set, this gives
        // 97, then 31 * 97 = 3007, then 31 * 3007 = 93217.
        int result = getValue() != null ? getValue().hashCode() : 0;
        result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
        result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
        return result;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints value, key and description under the labels text, description and button, so the
        // label "description" shows the key.
        return "LotteryProcessModalConfig{" +
                "text=" + value +
                ", description=" + key +
                ", button=" + description +
                '}';
    }

    @Override
    public String getDescription() {
        return description;
    }

    public LotteryProcessModalConfig() {
    }

    /**
     * Wraps one instance created at construction. build returns that instance through finish, so
     * later setter calls on the builder still alter an object already handed out.
     */
    public static class LotteryProcessModalConfigBuilder {

        private final LotteryProcessModalConfig config;

        public LotteryProcessModalConfigBuilder() {
            super();
            config = new LotteryProcessModalConfig();
        }

        public LotteryProcessModalConfig build() {
            return config.finish();
        }

        public LotteryProcessModalConfigBuilder setDescription(String description) {
            config.setDescription(description);
            return this;
        }

        public LotteryProcessModalConfigBuilder setKey(String key) {
            config.setKey(key);
            return this;
        }

        public LotteryProcessModalConfigBuilder setValue(String value) {
            config.setValue(value);
            return this;
        }

        public LotteryProcessModalConfigBuilder(LabelledItem from) {
            super();
            config = new LotteryProcessModalConfig(from);
        }

    }
}
