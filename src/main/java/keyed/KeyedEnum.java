/*
 * A serializable value that can be looked up by its string key.
 */
package keyed;

import java.io.Serializable;

public interface KeyedEnum extends Serializable {

	String getKey();
	
}
