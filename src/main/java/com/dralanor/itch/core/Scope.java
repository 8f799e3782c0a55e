/*
 * Dependency-injection registry holding lists of Bindings per TypeKeys, a per-class map of
 * MembersInjectors and a list of child scopes. The constructor runs the subclass's configure()
 * before adding the default bindings, so bindings made in configure() sit ahead of the defaults
 * for the same key. Every bind method ends in addBindings, which appends to the key's list.
 * Lookups go through getProvider, which returns the first binding all ScopeFilters accept and
 * otherwise asks the children in order.
 */
package com.dralanor.itch.core;

import scratch.configuration.ScratchConfiguration;
import injection.InjectionScopeFactory;
import app.lazy.LazyReference;
import app.response.ResponseParser;
import app.response.ResponseSource;
import scratch.DateFormatterFactory;
import template.MapTemplateResolver;
import template.TemplateResolver;
import app.typekey.TypeKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Scope {
    /**
     * Keyed by exact runtime class; only this scope's map is read, never the children's.
     */
    private Map<Class, MembersInjector> membersInjectors;
    /**
     * Searched in insertion order by getProvider once no local binding is accepted; filled only
     * through addChild.
     */
    private List<Scope> children;
    private List<ScopeInitializer> initializers;
    /**
     * Each key maps to its bindings in the order they were added; duplicates are kept and the
     * earliest accepted one wins.
     */
    private Map<TypeKeys, List<Binding>> bindings;
    /**
     * Every filter must accept a binding for getProvider to return it; with an empty list every
     * binding passes.
     */
    private List<ScopeFilter> filters;

    /**
     * Constructor. Calls {@link #configure()} and {@link #initialize()}
     */
    protected Scope() {
        children = new ArrayList<Scope>();
        initializers = new ArrayList<ScopeInitializer>();
        bindings = new HashMap<TypeKeys, List<Binding>>();
        filters = new ArrayList<ScopeFilter>();
        membersInjectors = new HashMap<Class, MembersInjector>();

        // The collections above must already exist here, since a subclass's configure() calls the
        // bind and add methods that write into them.
        configure();
        initialize();
    }

    /**
     * Configuration method. Will be called by the constructor.
     */
    protected abstract void configure();

    private void notifyInitializers() {
        for (ScopeInitializer initializer : this.initializers) {
            initializer.initialize(this);
        }
    }

    private void initialize() {
        bindDefaults();
        notifyInitializers();
    }

    /**
     * Creates the key's list on first use; when several keys are passed, each gets its own Binding
     * around the same provider.
     */
    private <T> void addBindings(List<? extends TypeKeys> keys, Provider<? extends T> provider, InjectionScopeFactory scope) {
        for (TypeKeys key : keys) {
            List<Binding> allBindings = bindings.get(key);
            if (allBindings == null) {
                allBindings = new ArrayList<Binding>();
                bindings.put(key, allBindings);
            }
            allBindings.add(new Binding(provider, scope));
        }
    }

    private void bindDefaults() {
        bindInstance(ResponseSource.class, ScratchConfiguration.getJsonFactory());
        bindInstance(DateFormatterFactory.class, ScratchConfiguration.getDateFormatterFactory());
        // Not a singleton: each get() on this provider asks ScratchConfiguration again.
        bind(ResponseParser.class, new Provider<ResponseParser>() {
            @Override
            public ResponseParser get() {
                return ScratchConfiguration.getCalendarProvider();
            }
        });
    }

    /**
     * Defaults to isSingleton false and InjectionScopeFactory.getDefault().
     */
    public <T> void bind(Class<T> type, Provider<? extends T> provider) {
        this.bind(type, provider, false);
    }

    public <T> void bind(Class<T> type, Provider<? extends T> provider, boolean isSingleton) {
        this.bind(type, provider, isSingleton, InjectionScopeFactory.getDefault());
    }

    public <T> void bind(Class<T> type, Provider<? extends T> provider, boolean isSingleton,
                         InjectionScopeFactory scope) {
        bindClass(type, provider, isSingleton, scope);
    }

    public <T> void bindInstance(Class<T> type, T object) {
        bindInstance(type, object, InjectionScopeFactory.getDefault());
    }

    public <T> void bindInstance(Class<T> type, T object, InjectionScopeFactory scope) {
        bindInstance(TypeKeys.forClass(type), object, scope);
    }

    /**
     * The object goes into a LazyReference bound under this one key; there is no singleton flag on
     * this path.
     */
    public <T> void bindInstance(TypeKeys<T> key, T object, InjectionScopeFactory scope) {
        addBindings(Collections.singletonList(key), new LazyReference<T>(object), scope);
    }

    public <T> T get(Class<T> type) {
        return get(type, InjectionScopeFactory.getDefault());
    }

    public <T> T get(Class<T> type, InjectionScopeFactory scope) {
        return get(TypeKeys.forClass(type), scope);
    }

    /**
     * Returns null when no provider is found; otherwise calls get() on the provider for each
     * request.
     */
    public <T> T get(TypeKeys<T> key, InjectionScopeFactory scope) {
        Provider<T> provider = getProvider(key, scope);
        return provider == null ? null : provider.get();
    }

    public <T> MembersInjector<T> getMembersInjector(Class<T> type) {
        return membersInjectors.get(type);
    }

    /**
     * Looks up with the default scope; a missing binding gives a MapTemplateResolver over an empty
     * map rather than null.
     */
    public TemplateResolver getTemplateResolver() {
        Provider<TemplateResolver> provider = getProvider(TemplateResolver.class);
        if (provider != null) {
            return provider.get();
        }
        return new MapTemplateResolver(Collections.EMPTY_MAP);
    }

    public <T> Provider<T> getProvider(Class<T> type) {
        return getProvider(type, InjectionScopeFactory.getDefault());
    }

    public <T> Provider<T> getProvider(Class<T> type, InjectionScopeFactory scope) {
        return getProvider(TypeKeys.forClass(type), scope);
    }

    /**
     * containsKey guards the loop because bindings.get gives null for an unbound key. Example:
     * with bindings [A, B] and a filter rejecting only A, B's provider is returned; if both are
     * rejected, the children are searched.
     */
    public <T> Provider<T> getProvider(TypeKeys<T> key, InjectionScopeFactory scope) {
        if (bindings.containsKey(key)) {
            for (Binding binding : bindings.get(key)) {
                boolean acceptBinding = true;
                for (ScopeFilter filter : filters) {
                    if (!filter.accept(this, binding, scope)) {
                        acceptBinding = false;
                        break;
                    }
                }
                if (acceptBinding) {
                    return (Provider<T>) binding.getProvider();
                }
            }
        }

        // No local binding passed every filter: fall back to the child scopes
        for (Scope child : children) {
            // Each child checks its own bindings and then its own children, so the search is
            // depth-first.
            Provider<T> provider = child.getProvider(key, scope);
            if (provider != null) {
                return provider;
            }
        }

        return null;
    }

    /**
     * Uses the target's runtime class; if no injector was put for that class, inject is called on
     * null and throws NullPointerException.
     */
    public <T> void injectMembers(T target) {
        this.getMembersInjector((Class<T>) target.getClass()).inject(target);
    }

    protected void addChild(Scope child) {
        this.children.add(child);
    }

    protected <T> void putMembersInjector(Class<T> type, MembersInjector<T> membersInjector) {
        this.membersInjectors.put(type, membersInjector);
    }

    protected <T> void bindClass(Class<T> type, Provider<? extends T> provider, boolean isSingleton,
                                 InjectionScopeFactory scope) {
        bindKey(TypeKeys.forClass(type), provider, isSingleton, scope);
    }

    protected <T> void bindKey(TypeKeys<T> key, Provider<? extends T> provider, boolean isSingleton,
                               InjectionScopeFactory scope) {
        bindKeys(Collections.singletonList(key), provider, isSingleton, scope);
    }

    protected <T> void bindKeys(List<? extends TypeKeys> keys, Provider<? extends T> provider, boolean isSingleton,
                                InjectionScopeFactory scope) {

        // Attach happens before any singleton wrapping, so the provider itself receives this scope
        // even when a LazyReference is stored in its place.
        if (provider instanceof ScopeAwareProvider) {
            ((ScopeAwareProvider) provider).attach(this);
        }

        addBindings(keys, (isSingleton ? new LazyReference<T>((Provider<T>) provider) : provider), scope);
    }

    protected void addFilter(ScopeFilter filter) {
        filters.add(filter);
    }
}
