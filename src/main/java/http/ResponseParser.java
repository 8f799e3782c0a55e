package http;

import app.response.ParsedResponse;

/**
 * 负责将HTTP返回的body中的流转成结果对象
 */
public interface ResponseParser<T> {

    /**
     * 将http响应的类型转换成对应的
     */
    T parse(ParsedResponse body);

}
