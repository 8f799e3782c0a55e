/*
 * Provider that Scope.bindKeys hands the binding scope through attach before storing it.
 */
package com.dralanor.itch.core;

public interface ScopeAwareProvider<T> extends Provider<T> {
    void attach(Scope scope);
}
