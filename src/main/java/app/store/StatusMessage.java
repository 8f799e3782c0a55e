/*
 * A mutable error value holding a localized message, a category that defaults to GENERIC, and a
 * visibility flag that is reported as isRecoverable. Builder wraps one instance and returns that
 * same instance from build, so calling withType or withVisible after build still changes the built
 * message.
 */
package app.store;

import app.model4.ErrorType;

public class StatusMessage implements ErrorType {
    private String localizedMessage;
    private Category type;

    private boolean visible;

    public StatusMessage() {
        this.type = Category.GENERIC;
    }

    public StatusMessage(String localizedMessage) {
        Category defaultType = Category.GENERIC;
        this.localizedMessage = localizedMessage;
        // GENERIC too, unless Builder.withType sets another kind.
        this.type = defaultType;
    }

    /**
     * Private, so after construction the type can change only through Builder.withType.
     */
    private void setType(Category type) {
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
    public Category type() {
        return type;
    }

    /**
     * Returns the visible flag, which is false unless withVisible or setVisible has set it.
     */
    @Override
    public boolean isRecoverable() {
        return visible;
    }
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

        public Builder withType(Category type) {
            this.message.setType(type);
            return this;
        }
    }
}
