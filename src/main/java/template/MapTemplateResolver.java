/*
 * Looks up placeholder values in the given map directly, without copying it, so later changes to
 * that map show up in lookups.
 */
package template;

import java.util.Map;

public class MapTemplateResolver extends AbstractTemplateResolver {

	private Map<String, Object> values;

	public MapTemplateResolver(Map<String, Object> values) {
		this.values = values;
	}

	@Override
	public Object lookup(String key) {
		return values.get(key);
	}
}
