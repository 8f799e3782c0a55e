/*
 * Holds the current and new password for a password-change request as a mutable value object. An
 * instance comes from the no-argument constructor, from a copy of any ChangePasswordBody, or from
 * the nested builder, which fills one instance through the setters. equals and hashCode both cover
 * the two fields, and a null field matches only another null.
 */
package app.request;

public class ChangePasswordRequestBody implements ChangePasswordBody {

    /**
     * Either field may be null, because no method here checks them.
     */
    String currentPassword;
    String newPassword;

    /**
     * Create a ChangePasswordRequestBodyBuilder builder
     */
    public static ChangePasswordRequestBodyBuilder builder() {
        return new ChangePasswordRequestBodyBuilder();
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @Override
    public String getCurrentPassword() {
        return currentPassword;
    }

    /**
     * Returns this same instance unchanged; the builder and the adapter call it as their last
     * step.
     */
    public ChangePasswordRequestBody finish() {
        return this;
    }

    /**
     * Copies both values as they are at the time of the call. A null source throws
     * NullPointerException at the first getter.
     */
    public void copyFrom(ChangePasswordBody source) {
        currentPassword = source.getCurrentPassword();
        newPassword = source.getNewPassword();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means a body of any other class never equals this one, even when it
        // holds the same passwords.
        if (other == null || getClass() != other.getClass()) return false;

        ChangePasswordBody that = (ChangePasswordBody) other;

        if (getCurrentPassword() != null ? !getCurrentPassword().equals(that.getCurrentPassword()) : that.getCurrentPassword() != null)
            return false;
        if (getNewPassword() != null ? !getNewPassword().equals(that.getNewPassword()) : that.getNewPassword() != null)
            return false;

        return true;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    @Override
    public int hashCode() {
        // Example: currentPassword "a" (hash 97) and a null newPassword give 31 * 97 + 0 = 3007;
        // two nulls give 0.
        int result = getCurrentPassword() != null ? getCurrentPassword().hashCode() : 0;
        result = 31 * result + (getNewPassword() != null ? getNewPassword().hashCode() : 0);

        return result;
    }

    @Override
    public String getNewPassword() {
        return newPassword;
    }

    @Override
    public String toString() {
        return "ChangePasswordRequestBody{" +
                "currentPassword=" + currentPassword +
                ", mNewPassword=" + newPassword +
                '}';
    }

    public ChangePasswordRequestBody() {
    }

    /**
     * Because equals compares both fields, the new body equals its source whenever the source is
     * also a ChangePasswordRequestBody.
     */
    public ChangePasswordRequestBody(ChangePasswordBody source) {
        this();
        copyFrom(source);
    }

    public static class ChangePasswordRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so build returns that same object each
         * time. A with call made after build changes a body that has already been handed out.
         */
        private final ChangePasswordRequestBody body;

        public ChangePasswordRequestBodyBuilder() {
            this.body = new ChangePasswordRequestBody();
        }

        public ChangePasswordRequestBodyBuilder(ChangePasswordBody fromBody) {
            this.body = new ChangePasswordRequestBody(fromBody);
        }

        public ChangePasswordRequestBody build() {
            return body.finish();
        }

        public ChangePasswordRequestBodyBuilder withCurrentPassword(String currentPassword) {
            body.setCurrentPassword(currentPassword);
            return this;
        }

        public ChangePasswordRequestBodyBuilder withNewPassword(String newPassword) {
            body.setNewPassword(newPassword);
            return this;
        }

    }
}
