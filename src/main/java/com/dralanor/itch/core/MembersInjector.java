/*
 * Base for per-type injectors that fill an existing object; both scope fields start as the same
 * Scope.
 */
package com.dralanor.itch.core;

public abstract class MembersInjector<T> {
    protected Scope scope;
    protected Scope itchScope;

    public MembersInjector(Scope itchScope) {
        this.scope = this.itchScope = itchScope;
    }

    public abstract void inject(T target);
}
