/*
 * Classifies status codes 200 through 299 as success and every other code, such as 404, as error.
 */
package http;

import app.task.Result.Outcome;

/**
 * 默认的实现，简单粗暴，只判断是否成功
 */
class DefaultStatusClassifier implements StatusClassifier {

    @Override
    public Outcome classify(int statusCode) {
        return statusCode >= 200 && statusCode < 300 ? Outcome.SUCCESS : Outcome.ERROR;
    }

}
