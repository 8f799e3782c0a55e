/*
 * Reads the response body as a JSON array and returns its non-blank string entries in their
 * original order.
 */
package app.inspire;

import app.response.ParsedResponse;
import app.response.ResponseArray;
import http.HttpResponse;
import http.ResponseConverter;

import java.util.ArrayList;
import java.util.List;

public class StringListParser implements ResponseConverter<List<String>> {
    @Override
    public List<String> convert(HttpResponse response) {
        // Always returns a list, which is empty when there is no body or no array.
        List<String> strings = new ArrayList<String>();

        ParsedResponse body = response.getBody();
        if (body != null) {
            ResponseArray resultArray = body.getArray();
            if (resultArray != null) {
                for (int i = 0; i < resultArray.size(); i++) {
                    String message = resultArray.getString(i);

                    // Null and whitespace-only entries are dropped, and kept entries are not
                    // trimmed; for example ["a", "  ", null] gives ["a"].
                    if (message != null && !message.trim().isEmpty()) {
                        strings.add(message);
                    }
                }
            }
        }

        return strings;
    }
}
