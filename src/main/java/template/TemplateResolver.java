package template;

import java.util.Map;

public interface TemplateResolver {

	/**
	 * Replace the {placeholder} elements in the template with values from the provided map.
	 * @param text the text
	 * @return replaced the text replaced with values from the data
	 */
	String replacePlaceholders(String text, Map<String, Object> extra);

	/**
	 * Supplies values for placeholders missing from the extra map.
	 */
	Object lookup(String key);

	/**
	 * In AbstractTemplateResolver the argument is template text, resolved without extra values.
	 */
	String resolve(String key);
}
