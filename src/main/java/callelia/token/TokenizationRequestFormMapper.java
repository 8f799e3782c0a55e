/*
 * Turns TokenizationRequestData into a URL-encoded form body; parsing is not supported and always
 * throws.
 */
package callelia.token;

import app.response.ParsedResponse;
import http.AbstractRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TokenizationRequestFormMapper extends AbstractRequestBuilder<TokenizationRequestData> {
    @Override
    public TokenizationRequestData parse(ParsedResponse input) {
        throw new UnsupportedOperationException("This mapper is only used for serialization");
    }

    @Override
    public String serialize(TokenizationRequestData input) {
        // Field order is fixed and doTokenize=true is always appended; a null field is sent as the
        // text "null" because encode applies String.valueOf first.
        return String.format("input_data=%s&input_exp=%s&input_cvd=%s&hpt_id=%s&doTokenize=true",
                encode(input.getNumber()),
                encode(input.getExpiry()),
                encode(input.getCvd()),
                encode(input.getProfileId()));
    }

    // Form-encodes a value so user input cannot add or override form fields
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this checked exception is wrapped rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }
}
