package app.store;

import app.model4.ErrorType;

public class StatusMessage implements ErrorType {
    private String localizedMessage;
    private Kind type;

    private boolean visible;

    public StatusMessage() {
        // Messages built without text default to the GENERIC kind.
        this.type = Kind.GENERIC;
    }

    public StatusMessage(String localizedMessage) {
        Kind defaultType = Kind.GENERIC;
        this.localizedMessage = localizedMessage;
        // With this constructor type() returns null unless Builder.withType sets a kind.
        this.type = null;
    }

    private void setType(Kind type) {
        this.type = type;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getLocalizedMessage() {
        return localizedMessage;
    }

    @Override
    public Kind type() {
        return type;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }
    /**
     * Mutates one shared instance. build() returns that same object, so later with* calls still
     * change an already built message.
     */
    public static class Builder {
        private final StatusMessage message;

        public Builder() {
            this.message = new StatusMessage();
        }

        public Builder(String localizedMessage) {
            this.message = new StatusMessage(localizedMessage);
        }

        public StatusMessage build() {
            return this.message;
        }

        public Builder withVisible(boolean visible) {
            this.message.setVisible(visible);
            return this;
        }

        public Builder withType(Kind type) {
            this.message.setType(type);
            return this;
        }
    }
}
