/*
 * A Decoration usable as a ScopeKey; ScopeMap's HashMap matches these keys by Decoration's equals
 * and hashCode.
 */
package app.scope;

import decoration.Decoration;

public class ParameterizedKey<P> extends Decoration<P> implements ScopeKey<P> {

	public ParameterizedKey(String name, String packageName, String style, Class<? super P> valueType) {
		super(name, packageName, style, valueType);
	}
    
}
