/*
 * Holds the device id for a guest login as a mutable value object. An instance is created
 * directly, copied from another GuestLoginBody, or put together by the nested builder. equals and
 * hashCode cover the one field, and null matches only null.
 */
package app.request;

public class GuestLoginRequestBody implements GuestLoginBody {

    String deviceId;

    /**
     * Create a GuestLoginRequestBodyBuilder builder
     */
    public static GuestLoginRequestBodyBuilder builder() {
        return new GuestLoginRequestBodyBuilder();
    }

    public GuestLoginRequestBody finish() {
        return this;
    }

    /**
     * Copies the value as it is at the time of the call; a null source throws
     * NullPointerException.
     */
    public void copyFrom(GuestLoginBody source) {
        deviceId = source.getDeviceId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means a body of any other class never equals this one, even with the
        // same device id.
        if (other == null || getClass() != other.getClass()) return false;

        GuestLoginBody that = (GuestLoginBody) other;

        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The result is the device id's hash, or 0 when it is null, which matches equals comparing
        // only that field.
        result = getDeviceId() != null ? getDeviceId().hashCode() : 0;

        return result;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "GuestLoginRequestBody{" +
                "deviceId=" + deviceId +
                '}';
    }

    public GuestLoginRequestBody() {
    }

    /**
     * The new body equals its source whenever the source is also a GuestLoginRequestBody.
     */
    public GuestLoginRequestBody(GuestLoginBody source) {
        this();
        copyFrom(source);
    }

    public static class GuestLoginRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so build returns the same object each time
         * and later with calls change it.
         */
        private final GuestLoginRequestBody body;

        public GuestLoginRequestBodyBuilder() {
            this.body = new GuestLoginRequestBody();
        }

        public GuestLoginRequestBodyBuilder(GuestLoginBody fromBody) {
            this.body = new GuestLoginRequestBody(fromBody);
        }

        public GuestLoginRequestBody build() {
            return body.finish();
        }

        public GuestLoginRequestBodyBuilder withDeviceId(String deviceId) {
            body.setDeviceId(deviceId);
            return this;
        }

    }
}
