package app.scope;

import java.io.Serializable;

/**
 * Serializable key-to-value lookup shared by scope maps and resources.
 */
public interface ScopeContext extends Serializable{
    <T> T getValue(ScopeKey<T> key);
}
