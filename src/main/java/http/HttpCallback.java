package http;

/**
 * 一个回调接口，调用一个交互响应。
 */
public interface HttpCallback {

    /**
     * 当对应的请求返回响应而引发的回调。
     *
     * @param response 交互的响应
     */
    void onResponse(HttpResponse response);

    /**
     * 当创建或执行交互错误时回调。
     *
     * @param exception 请求失败时的原始响应
     */
    void onFailure(RawHttpResponse exception);

}
