/*
 * Maps an HTTP status code to a result Outcome; AbstractHttpOperation only checks for SUCCESS.
 */
package http;

import app.task.Result.Outcome;

/**
 * 根据不同的响应状态码归类到不同的类型，暂时只分为成功和失败。
 */

public interface StatusClassifier {

    Outcome classify(int statusCode);

}
