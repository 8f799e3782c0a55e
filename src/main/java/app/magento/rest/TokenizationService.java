package app.magento.rest;

import app.norterex.TokenizationRequestBody;
import app.task.ResultSource;
import payment.norterex.token.NorterexTokenData;

public interface TokenizationService {

	/**
	 * Turns a tokenization request body into Norterex token data.
	 */
	ResultSource<NorterexTokenData> tokenize(TokenizationRequestBody tokenizationRequestBody);
	
}
