/*
 * Creates a new string-backed Parser for each JSON text, with no pooling.
 */
package app.json;

import app.response.ParsedResponse;
import app.response.ResponseParser;

public class ParserFactory implements ResponseParser {

	@Override
	public ParsedResponse parse(final String json) {
		return new Parser(json);
	}

}
