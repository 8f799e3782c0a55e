/*
 * Callback Scope runs with itself after its default bindings are added.
 */
package com.dralanor.itch.core;

public interface ScopeInitializer {
    void initialize(Scope scope);
}
