/*
 * Turns a task Result into a ValueHolder. A terminal result yields a holder of its value. Any
 * other result yields a holder of whatever the resolver returns for its errors.
 */
package app.mapper;

import app.magento.rest.ErrorMessageResolver;
import app.model4.EmailCheckResponse;
import app.store.ValueHolder;
import app.task.Result;
import reactive3.Mapper;

public class ResponseResultMapper<T> implements Mapper<Result<T>, EmailCheckResponse<T>> {
    private final ErrorMessageResolver converter;

    public ResponseResultMapper(ErrorMessageResolver responseCodeResolver) {
        this.converter = responseCodeResolver;
    }

    @Override
    public EmailCheckResponse<T> apply(Result<T> result) {
        if (result.isTerminal()) {
            return new ValueHolder<>(result.getValue());
        } else {
            return new ValueHolder<>(converter.resolveErrorCode(result.getErrors()));
        }
    }
}
