/*
 * Looks up placeholder values in a ConcurrentHashMap copied from the given map when the object is
 * built, so later changes to the caller's map are not seen.
 */
package template;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class ConcurrentMapTemplateResolver extends AbstractTemplateResolver {

	private ConcurrentMap<String, Object> values;

	public ConcurrentMapTemplateResolver(Map<String, Object> values) {

		this.values = new ConcurrentHashMap<String, Object>();
		// ConcurrentHashMap rejects null keys and values, so this throws if the source map holds
		// any.
		this.values.putAll(values);
	}

	@Override
	public Object lookup(String key) {
		return values.get(key);
	}
}
