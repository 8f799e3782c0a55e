/*
 * Describes an HTTP request that is built through a fluent Builder, which the static get, post,
 * put and delete factories return. The Builder collects headers, plain parameters, URL-template
 * values and an optional body in insertion-ordered maps. build then resolves the URL template
 * against the encoded values through the Scope's template resolver and passes everything else to
 * the private constructor. Plain parameters and encoded values are kept apart: only encoded values
 * fill URL placeholders, while plain parameters travel to the request descriptor as is.
 */
package app.http.request;

import com.dralanor.itch.core.Scope;

import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpMethod;
import http.HttpRequestBody;
import http.RequestDescriptor;
import http.UrlEncoder;

public class HttpRequest implements RequestDescriptor {

    private String url;
    private HttpMethod method;
    private Map<String, String> headers;
    private Map<String, Object> parameters;
    private HttpRequestBody body;

    public static HttpRequest.Builder delete(String url) {
        return new HttpRequest.Builder(HttpMethod.DELETE, url);
    }

    public static HttpRequest.Builder get(String url) {
        return new HttpRequest.Builder(HttpMethod.GET, url);
    }

    public static HttpRequest.Builder post(String url) {
        return new HttpRequest.Builder(HttpMethod.POST, url);
    }

    public static HttpRequest.Builder put(String url) {
        return new HttpRequest.Builder(HttpMethod.PUT, url);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HttpMethod getMethod() {
        return method;
    }

    @Override
    public HttpRequestBody getBody() {
        return body;
    }

    @Override
    public Map<String, Object> getParameters() {
        return parameters;
    }

    private HttpRequest(String url, HttpMethod method, Map<String, String> headers, Map<String, Object> parameters, HttpRequestBody body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.parameters = parameters;
        this.body = body;
    }

    public static class Builder {

        private HttpRequestBody body;

        /**
         * Values that replace placeholders in the URL template at build time, percent-encoded
         * first when their UrlPart carries a mode.
         */
        private Map<String, Object> encodedParameters = new LinkedHashMap<>();
        private Map<String, Object> parameters = new LinkedHashMap<>();
        private Map<String, String> headers = new LinkedHashMap<>();
        private HttpMethod method;
        private String url;

        public Builder setBody(HttpRequestBody body) {
            this.body = body;
            return this;
        }

        public HttpRequest build(Scope urlFactory) {
            // The headers and parameters maps are handed over as references, not copies, so add
            // calls made after build also change the maps of every request already built from this
            // Builder.
            return new HttpRequest(urlFactory.getTemplateResolver().replacePlaceholders(url, encodedParameters), method, headers, parameters, body);
        }

        public HttpRequest.Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /**
         * Null values are dropped, so passing null for a key that is already set keeps the earlier
         * value rather than clearing it.
         */
        public HttpRequest.Builder addParameter(String key, Object value) {
            if (value != null) {
                parameters.put(key, value);
            }
            return this;
        }

        public HttpRequest.Builder addParameters(Map<String, Object> parameters) {
            for (Map.Entry<String, Object> parameterEntry : parameters.entrySet()) {
                if (parameterEntry.getValue() != null) {
                    this.parameters.put(parameterEntry.getKey(), parameterEntry.getValue());
                }
            }
            return this;
        }

        /**
         * With UrlPart.NONE the mode is null, and the value is stored raw and unstringified.
         * Otherwise String.valueOf turns a null value into the text "null" before encoding. Unlike
         * addParameter, nulls are never skipped here.
         */
        public HttpRequest.Builder addEncodedParameter(String key, Object value, UrlPart urlPart) {
            if (urlPart.getMode() != null) {
                value = UrlEncoder.encode(String.valueOf(value), urlPart.getMode());
            }
            encodedParameters.put(key, value);
            return this;
        }

        /**
         * Private, so instances come from the four static factories, each of which fixes the
         * method.
         */
        private Builder(HttpMethod method, String url) {
            this.method = method;
            this.url = url;
        }
    }
}
