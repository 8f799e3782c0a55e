/*
 * Replaces {name} placeholders in one left-to-right pass. Each value is taken from the extra map
 * first and from the subclass's lookup otherwise. resolve runs the same pass with an empty extra
 * map.
 */
package template;

import java.util.Collections;
import java.util.Map;

public abstract class AbstractTemplateResolver implements TemplateResolver {

	@Override
	public String replacePlaceholders(String text, Map<String, Object> extraValues) {
		StringBuilder result = new StringBuilder();
		char[] characters = text.toCharArray();
		boolean inExpression = false;
		boolean escaped = false;
		StringBuilder placeholder = null;

		// Example: with extra {a=1} and a lookup that returns null for b, x{a}\{b}{b} becomes
		// x1{b}null.
		for (char c : characters) {
			if (!inExpression) {
				// A backslash makes the next character literal: \{ gives {, two backslashes give
				// one, and a backslash before any other character is dropped.
				if (c == '{' && !escaped) {
					placeholder = new StringBuilder();
					inExpression = true;
				} else if (c == '\\' && !escaped) {
					escaped = true;
				} else {
					result.append(c);
					escaped = false;
				}
			} else {
				if (c == '}') {
					String expression = placeholder.toString();
					// A key that is present in extraValues wins even if it maps to null, and a
					// null value is appended as the text null.
					result.append(extraValues.containsKey(expression) ? extraValues.get(expression) : lookup(expression));

					inExpression = false;
				} else {
					placeholder.append(c);
				}
			}
		}

		// A placeholder left open at the end of the text is dropped, together with everything
		// after its brace.
		return result.toString();
	}

	@Override
	public String resolve(String text) {
		return replacePlaceholders(text, Collections.<String, Object>emptyMap());
	}

}
