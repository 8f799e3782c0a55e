/*
 * Holds the refresh token and device id for a token-refresh request as a mutable value object. An
 * instance is created directly, copied from any RefreshTokenBody, or put together by the nested
 * builder, which fills one shared instance. equals and hashCode both cover the two fields, and
 * null matches only null.
 */
package app.request;

public class RefreshTokenRequestBody implements RefreshTokenBody {

    String refreshToken;
    String deviceId;

    /**
     * Create a RefreshTokenRequestBodyBuilder builder
     */
    public static RefreshTokenRequestBodyBuilder builder() {
        return new RefreshTokenRequestBodyBuilder();
    }

    /**
     * Returns this same instance unchanged; build and the adapter call it last.
     */
    public RefreshTokenRequestBody finish() {
        return this;
    }

    /**
     * Copies both values as they are at the time of the call; a null source throws
     * NullPointerException at the first getter.
     */
    public void copyFrom(RefreshTokenBody source) {
        refreshToken = source.getRefreshToken();
        deviceId = source.getDeviceId();
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means a body of any other class never equals this one, even with the
        // same token and device id.
        if (other == null || getClass() != other.getClass()) return false;

        RefreshTokenBody that = (RefreshTokenBody) other;

        if (getRefreshToken() != null ? !getRefreshToken().equals(that.getRefreshToken()) : that.getRefreshToken() != null)
            return false;
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: refreshToken "a" (hash 97) and deviceId "b" (hash 98) give 31 * 97 + 98 = 3105;
        // two nulls give 0.
        int result = getRefreshToken() != null ? getRefreshToken().hashCode() : 0;
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);

        return result;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "RefreshTokenRequestBody{" +
                "refreshToken=" + refreshToken +
                ", deviceId=" + deviceId +
                '}';
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    public RefreshTokenRequestBody() {
    }

    /**
     * The new body equals its source whenever the source is also a RefreshTokenRequestBody.
     */
    public RefreshTokenRequestBody(RefreshTokenBody source) {
        this();
        copyFrom(source);
    }

    public static class RefreshTokenRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so build returns the same object each time
         * and later with calls change it.
         */
        private final RefreshTokenRequestBody body;

        public RefreshTokenRequestBodyBuilder() {
            this.body = new RefreshTokenRequestBody();
        }

        public RefreshTokenRequestBodyBuilder(RefreshTokenBody fromBody) {
            this.body = new RefreshTokenRequestBody(fromBody);
        }

        public RefreshTokenRequestBody build() {
            return body.finish();
        }

        public RefreshTokenRequestBodyBuilder withDeviceId(String deviceId) {
            body.setDeviceId(deviceId);
            return this;
        }

        public RefreshTokenRequestBodyBuilder withRefreshToken(String refreshToken) {
            body.setRefreshToken(refreshToken);
            return this;
        }

    }
}
