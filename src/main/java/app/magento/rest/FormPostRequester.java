package app.magento.rest;

import app.task.ResultSource;
import callelia.token.CalleliaToken;
import callelia.token.TokenizationRequestData;

/**
 * Posts tokenization data as a form and yields a CalleliaToken.
 */
public interface FormPostRequester {
    public ResultSource<CalleliaToken> postForm(TokenizationRequestData tokenizationRequestData);
}
