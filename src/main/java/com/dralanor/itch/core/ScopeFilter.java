/*
 * Checked during Scope.getProvider; returning false skips that binding.
 */
package com.dralanor.itch.core;

import injection.InjectionScopeFactory;

public interface ScopeFilter {
    boolean accept(Scope scope, Binding binding, InjectionScopeFactory instanceScope);
}
