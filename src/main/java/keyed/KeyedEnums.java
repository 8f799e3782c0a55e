/*
 * Finds a KeyedEnum among given values by key, ignoring case, and returns a supplied default when
 * none matches.
 */
package keyed;

public class KeyedEnums {

	/**
	 * The first match in array order wins; a null key never matches, because equalsIgnoreCase
	 * returns false for null.
	 */
	private static <T extends KeyedEnum> T findByKey(String key, T[] values) {
		for (T value : values) {
			if (value.getKey().equalsIgnoreCase(key)) {
				return value;
			}
		}
		return null;
	}

	public static <T extends KeyedEnum> T findByKeyOrDefault(String key, T[] values, T def) {
		T value = findByKey(key, values);
		if (value == null) {
			return def;
		}
		return value;
	}
}
