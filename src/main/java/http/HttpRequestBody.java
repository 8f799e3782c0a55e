/*
 * Request payload assembled through its Builder. The Builder fills one instance through
 * package-level static setters, and getBodyStream turns the stored body into an InputStream for
 * sending.
 */
package http;

import app.util2.Utf8Charset;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class HttpRequestBody {

    /**
     * Typed Object so getBodyStream can accept a String, a byte array or an InputStream, although
     * the Builder only sets Strings.
     */
    private Object body;

    private String contentType;

    private boolean useCache;

    private boolean repeatable;

    private HttpRequestBody() {
    }

    /**
     * A null body gives null; a String is encoded as UTF-8 into a new stream on each call; a byte
     * array is wrapped; a stored InputStream is returned as it is.
     */
    public InputStream getBodyStream() {
        if (body == null) {
            return null;
        }
        if (body instanceof String) {
            return new ByteArrayInputStream(((String) body).getBytes(Utf8Charset.utf8));
        } else if (body instanceof byte[]) {
            return new ByteArrayInputStream((byte[]) body);
        } else if (body instanceof InputStream) {
            return (InputStream) body;
        } else {
            // Any other body type is rejected here rather than when it is set.
            throw new IllegalStateException("Unexpected body type: " + body.getClass());
        }
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public static class Builder {

        /**
         * build returns this same instance, so Builder calls made after build still change the
         * body already handed out.
         */
        private final HttpRequestBody requestBody = new HttpRequestBody();

        public HttpRequestBody build() {
            return requestBody;
        }

        public Builder useCache(boolean useCache) {
            HttpRequestBody.setUseCache(requestBody, useCache);
            return this;
        }

        public Builder repeatable(boolean repeatable) {
            HttpRequestBody.setRepeatable(requestBody, repeatable);
            return this;
        }

        /**
         * Sets useCache to the opposite value, so whichever of the two setters is called last
         * wins.
         */
        @Deprecated
        public Builder ignoreCache(boolean ignoreCache) {
            return useCache(!ignoreCache);
        }

        public Builder body(String body) {
            HttpRequestBody.setBody(requestBody, body);
            return this;
        }

        public Builder contentType(String contentType) {
            HttpRequestBody.setContentType(requestBody, contentType);
            return this;
        }

    }

    /**
     * Package-level setters that the Builder uses to fill the private fields.
     */
    static void setUseCache(HttpRequestBody a, boolean v) {
        a.useCache = v;
    }

    static void setRepeatable(HttpRequestBody a, boolean v) {
        a.repeatable = v;
    }

    static void setBody(HttpRequestBody a, Object v) {
        a.body = v;

    }

    static void setContentType(HttpRequestBody a, String v) {
        a.contentType = v;
    }

}
