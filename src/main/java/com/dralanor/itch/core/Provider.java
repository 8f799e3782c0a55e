/*
 * Supplies a value on demand; Scope stores providers and calls get() during lookup.
 */
package com.dralanor.itch.core;

public interface Provider<T> {
    T get();
}
