package http;

import http.AbstractHttpOperation.CachePolicy;
import java.util.Map;

/**
 * Http交互工厂，描述了不同HTTP方法创建的对应的Http交互
 *
 */
public interface HttpCallFactory {

    /**
     * 返回一个用于POST交互的HttpCall
     * @return 描述POST交互的call对象
     */
    HttpCall createPost(String url, Map<String, Object> parameters, Map<String, String> headers, HttpRequestBody requestBody,
                        int timeoutMillis, CachePolicy cachePolicy, boolean cacheable);

    /**
     * 创建一个用于PUT交互的call对象
     */
    HttpCall createPut(String url, Map<String, Object> parameters, Map<String, String> headers, HttpRequestBody requestBody,
                       int timeoutMillis, CachePolicy cachePolicy, boolean cacheable);

    /**
     * 创建一个用于HEAD交互的call对象
     */
    HttpCall createHead(String url, Map<String, Object> parameters, Map<String, String> headers,
                        int timeoutMillis, CachePolicy cachePolicy);


    /**
     * 创建一个用于GET交互的call对象
     */
    HttpCall createGet(String url, Map<String, Object> parameters, Map<String, String> headers, int timeoutMillis,
                       CachePolicy cachePolicy, boolean cacheable, boolean followRedirects);

    /**
     * 创建一个PATCH请求的交互
     */
    HttpCall createPatch(String url, Map<String, Object> parameters, Map<String, String> headers, HttpRequestBody requestBody,
                         int timeoutMillis, CachePolicy cachePolicy, boolean cacheable);

    /**
     * 创建一个DELETE请求的交互
     */
    HttpCall createDelete(String url, Map<String, Object> parameters, Map<String, String> headers, HttpRequestBody requestBody,
                          int timeoutMillis, CachePolicy cachePolicy, boolean cacheable);


}
