package app.magento.rest;

import app.lazy.ContextualBase;
import errormapping.DefaultExceptionMapper;

/**
 * Supplies the "JsonHttp" operations' error mapper: one error per failed response, with its
 * status code and message.
 */
public final class DefaultExceptionMapperProvider extends ContextualBase<DefaultExceptionMapper> {

    @Override
    public DefaultExceptionMapper get() {
        return new DefaultExceptionMapper();
    }
}
