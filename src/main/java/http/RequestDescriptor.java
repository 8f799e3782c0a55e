/*
 * Read-only description of a request: URL, method, headers, parameters and body.
 */
package http;

import java.util.Map;

/**
 * Http的请求描述
 *
 */
public interface RequestDescriptor {

    Map<String, String> getHeaders();

    String getUrl();

    HttpMethod getMethod();

    HttpRequestBody getBody();

    Map<String, Object> getParameters();

}
