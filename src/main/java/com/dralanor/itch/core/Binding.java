/*
 * Pairs a provider with the InjectionScopeFactory it was bound under; Scope keeps lists of these
 * per key and hands each one to its ScopeFilters during lookup.
 */
package com.dralanor.itch.core;

import injection.InjectionScopeFactory;

public class Binding<T> {
    private Provider<? extends T> provider;
    private InjectionScopeFactory scope;

    public Binding(Provider<? extends T> provider, InjectionScopeFactory scope) {
        this.provider = provider;
        this.scope = scope;
    }

    public Provider<? extends T> getProvider() {
        return provider;
    }

    public InjectionScopeFactory getScope() {
        return scope;
    }
}
