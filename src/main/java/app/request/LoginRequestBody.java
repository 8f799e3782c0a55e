/*
 * Holds the six login strings (username, password, card, branch and kiosk numbers, and device id)
 * as a mutable value object. It is filled by the setters, by copyFrom from any LoginBody, or by
 * the nested builder, which has one with method per field and shares a single instance. equals and
 * hashCode both cover all six fields, comparing each one with null matching only null, so two
 * bodies whose fields all match are equal and have the same hash.
 */
package app.request;

public class LoginRequestBody implements LoginBody {

    /**
     * Any of the six fields may be null, because no method here requires them.
     */
    String username;
    String password;
    String cardNumber;
    String branchNumber;
    String kioskNumber;
    String deviceId;

    /**
     * Create a LoginRequestBodyBuilder builder
     */
    public static LoginRequestBodyBuilder builder() {
        return new LoginRequestBodyBuilder();
    }

    @Override
    public String getPassword() {
        return password;
    }

    /**
     * Returns this same instance unchanged; build and the adapter call it last.
     */
    public LoginRequestBody finish() {
        return this;
    }

    /**
     * Copies each value as it is at the time of the call, so later setter calls on the source do
     * not reach this body. A null source throws NullPointerException at the first getter.
     */
    public void copyFrom(LoginBody source) {
        username = source.getUsername();
        password = source.getPassword();
        cardNumber = source.getCardNumber();
        branchNumber = source.getBranchNumber();
        kioskNumber = source.getKioskNumber();
        deviceId = source.getDeviceId();
    }

    public void setBranchNumber(String branchNumber) {
        this.branchNumber = branchNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means a body of any other class never equals this one, even with
        // identical fields.
        if (other == null || getClass() != other.getClass()) return false;

        LoginBody that = (LoginBody) other;

        // Fields are checked in declaration order, and the first mismatch returns false.
        if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null)
            return false;
        if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null)
            return false;
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null)
            return false;
        if (getBranchNumber() != null ? !getBranchNumber().equals(that.getBranchNumber()) : that.getBranchNumber() != null)
            return false;
        if (getKioskNumber() != null ? !getKioskNumber().equals(that.getKioskNumber()) : that.getKioskNumber() != null)
            return false;
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null)
            return false;

        return true;
    }

    public void setKioskNumber(String kioskNumber) {
        this.kioskNumber = kioskNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int hashCode() {
        // Because the result starts at 0, the first step is just the username's hash, and each
        // later step multiplies by 31. Example: username "a" (hash 97) with all other fields null
        // gives 97 * 31^5 = 2777027647, which wraps in int arithmetic to -1517939649.
        int result = 0;
        result = 31 * result + (getUsername() != null ? getUsername().hashCode() : 0);
        result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
        result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
        result = 31 * result + (getBranchNumber() != null ? getBranchNumber().hashCode() : 0);
        result = 31 * result + (getKioskNumber() != null ? getKioskNumber().hashCode() : 0);
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);

        return result;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getBranchNumber() {
        return branchNumber;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getKioskNumber() {
        return kioskNumber;
    }


    @Override
    public String toString() {
        // Every field is printed by name, and a null field appears as null.
        return "LoginRequestBody{" +
                "username=" + username +
                ", password=" + password +
                ", cardNumber=" + cardNumber +
                ", branchNumber=" + branchNumber +
                ", kioskNumber=" + kioskNumber +
                ", deviceId=" + deviceId +
                '}';
    }

    public LoginRequestBody() {
    }

    /**
     * Does the same as the no-argument constructor followed by copyFrom, so the new body equals
     * its source whenever the source is also a LoginRequestBody.
     */
    public LoginRequestBody(LoginBody source) {
        this();
        copyFrom(source);
    }

    public static class LoginRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so build returns the same object each time,
         * and with calls made after build change bodies already handed out.
         */
        private final LoginRequestBody body;

        public LoginRequestBodyBuilder() {
            this.body = new LoginRequestBody();
        }

        public LoginRequestBodyBuilder(LoginBody fromBody) {
            this.body = new LoginRequestBody(fromBody);
        }

        public LoginRequestBody build() {
            return body.finish();
        }

        public LoginRequestBodyBuilder withBranchNumber(String branchNumber) {
            body.setBranchNumber(branchNumber);
            return this;
        }

        public LoginRequestBodyBuilder withCardNumber(String cardNumber) {
            body.setCardNumber(cardNumber);
            return this;
        }

        public LoginRequestBodyBuilder withDeviceId(String deviceId) {
            body.setDeviceId(deviceId);
            return this;
        }

        public LoginRequestBodyBuilder withKioskNumber(String kioskNumber) {
            body.setKioskNumber(kioskNumber);
            return this;
        }

        public LoginRequestBodyBuilder withPassword(String password) {
            body.setPassword(password);
            return this;
        }

        public LoginRequestBodyBuilder withUsername(String username) {
            body.setUsername(username);
            return this;
        }

    }
}
