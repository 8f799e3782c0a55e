// Stand-in for the qualifier type of the maker's "itch" injection library (not served by any
// registry). A binding and a lookup name one: the default (no qualifier) or an annotation type
// with attribute values. Written from this project's callers only.
package injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InjectionScopeFactory {
    private static final InjectionScopeFactory DEFAULT =
            new InjectionScopeFactory(Collections.<Class<?>>emptyList(), Collections.<String, Object>emptyMap());

    private final List<Class<?>> annotationTypes;
    private final Map<String, Object> attributes;

    private InjectionScopeFactory(List<Class<?>> annotationTypes, Map<String, Object> attributes) {
        this.annotationTypes = annotationTypes;
        this.attributes = attributes;
    }

    /** The unqualified scope; the callers name it under several method names. */
    public static InjectionScopeFactory getDefault() {
        return DEFAULT;
    }

    public static InjectionScopeFactory defaultScope() { return DEFAULT; }
    public static <T> InjectionScopeFactory create() { return DEFAULT; }
    public static InjectionScopeFactory unqualified() { return DEFAULT; }
    public static InjectionScopeFactory scope() { return DEFAULT; }
    public static InjectionScopeFactory singleton() { return DEFAULT; }
    public static InjectionScopeFactory createScope() { return DEFAULT; }
    public static InjectionScopeFactory getScope() { return DEFAULT; }
    public static InjectionScopeFactory getDefaultScope() { return DEFAULT; }
    public static InjectionScopeFactory defaultQualifier() { return DEFAULT; }
    public static InjectionScopeFactory getInstance() { return DEFAULT; }

    /** Starts a qualifier for the given annotation type; the callers name it several ways. */
    public static Builder annotatedWith(Class<?> annotationType) {
        return new Builder().and(annotationType);
    }

    public static Builder ofType(Class<?> annotationType) { return annotatedWith(annotationType); }
    public static Builder of(Class<?> annotationType) { return annotatedWith(annotationType); }
    public static Builder forType(Class<?> annotationType) { return annotatedWith(annotationType); }
    public static Builder qualifiedBy(Class<?> annotationType) { return annotatedWith(annotationType); }
    public static Builder builder(Class<?> annotationType) { return annotatedWith(annotationType); }
    public static Builder scopeFor(Class<?> annotationType) { return annotatedWith(annotationType); }

    public boolean isDefault() {
        return annotationTypes.isEmpty();
    }

    public boolean isAnnotatedWith(Class<?> annotationType) {
        return annotationTypes.contains(annotationType);
    }

    /** The "value" attribute given with the annotation type, or null when the type isn't named. */
    public Object getValue(Class<?> annotationType) {
        return isAnnotatedWith(annotationType) ? attributes.get("value") : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InjectionScopeFactory)) return false;
        InjectionScopeFactory that = (InjectionScopeFactory) o;
        if (!annotationTypes.equals(that.annotationTypes) || !attributes.keySet().equals(that.attributes.keySet())) {
            return false;
        }
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            if (!java.util.Objects.deepEquals(e.getValue(), that.attributes.get(e.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return annotationTypes.hashCode() * 31 + attributes.keySet().hashCode();
    }

    @Override
    public String toString() {
        return isDefault() ? "InjectionScopeFactory[default]" : "InjectionScopeFactory" + annotationTypes + attributes;
    }

    public static final class Builder {
        private final List<Class<?>> annotationTypes = new ArrayList<Class<?>>();
        private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

        public Builder and(Class<?> annotationType) {
            annotationTypes.add(annotationType);
            return this;
        }

        public Builder withAnnotation(Class<?> annotationType) { return and(annotationType); }

        public Builder withValue(String name, Object value) {
            attributes.put(name, value);
            return this;
        }

        public Builder with(String name, Object value) { return withValue(name, value); }
        public Builder attribute(String name, Object value) { return withValue(name, value); }
        public Builder withParam(String name, Object value) { return withValue(name, value); }
        public Builder withAttribute(String name, Object value) { return withValue(name, value); }

        public InjectionScopeFactory build() {
            return new InjectionScopeFactory(
                    Collections.unmodifiableList(new ArrayList<Class<?>>(annotationTypes)),
                    Collections.unmodifiableMap(new LinkedHashMap<String, Object>(attributes)));
        }
    }
}
