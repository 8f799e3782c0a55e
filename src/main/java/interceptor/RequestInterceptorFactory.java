package interceptor;

import java.util.Map;

/**
 * Supplies the extra headers (authorization, signatures) that a REST call carries. An HTTP
 * operation asks it for them before the call is built; the answer may arrive asynchronously.
 */
public interface RequestInterceptorFactory {

    interface Callback {
        void onHeaders(Map<String, String> headers);
    }

    interface HeadersCallback extends Callback {
    }

    interface RequestInterceptorCallback {
        void onHeadersLoaded(Map<String, String> headers);
    }

    interface ResultCallback {
        void onResult(Map<String, String> headers);
    }

    boolean shouldIntercept(String method, int scheme, String url, Map<String, String> headers);

    void intercept(String url, Map<String, Object> parameters, Callback callback);

    default void loadHeaders(String url, Map<String, Object> parameters, final RequestInterceptorCallback callback) {
        intercept(url, parameters, new Callback() {
            @Override
            public void onHeaders(Map<String, String> headers) {
                callback.onHeadersLoaded(headers);
            }
        });
    }

    default void loadHeaders(String url, Map<String, Object> parameters, final ResultCallback callback) {
        intercept(url, parameters, new Callback() {
            @Override
            public void onHeaders(Map<String, String> headers) {
                callback.onResult(headers);
            }
        });
    }
}
