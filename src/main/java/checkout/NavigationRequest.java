/*
 * Serializable navigation request holding a source page, a destination page and a parameter map. A
 * fluent builder either starts with both pages UNDEFINED and an empty map, or starts from an
 * existing request, and build hands its fields to the constructor.
 */
package checkout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NavigationRequest implements Serializable {

    private final PageType source;
    private final PageType destination;
    private final Map<String, Object> parameters;

    /**
     * The map is stored as given, not copied, so putParameter writes into the caller's map.
     */
    public NavigationRequest(PageType source, PageType destination, Map<String, Object> parameters) {
        this.source = source;
        this.destination = destination;
        this.parameters = parameters;
    }

    public static class NavigationRequestBuilder {
        private PageType source;
        private PageType destination;
        private Map<String, Object> parameters;

        public NavigationRequestBuilder() {
            source = PageType.UNDEFINED;
            destination = PageType.UNDEFINED;
            parameters = new HashMap<>();
        }

        public NavigationRequestBuilder(NavigationRequest initialValue) {
            this.source = initialValue.getSource();
            this.destination = initialValue.getDestination();
            // Copies the parameters into a new HashMap so edits through the new request leave the
            // source request's map alone; the values themselves are shared, and a request built
            // with a null map makes this throw NullPointerException.
            this.parameters = new HashMap<>(initialValue.getParameters());
        }

        /**
         * Passes the builder's own map, so two requests built from one builder share one map and a
         * putParameter on either shows in both.
         */
        public NavigationRequest build() {
            return new NavigationRequest(
                    source,
                    destination,
                    parameters
            );
        }

        public NavigationRequestBuilder setDestination(
                PageType destination
        ) {
            this.destination = destination;
            return this;
        }

        public NavigationRequestBuilder setSource(
                PageType source
        ) {
            this.source = source;
            return this;
        }
    }

    public static NavigationRequestBuilder builder() {
        return new NavigationRequestBuilder();
    }

    public PageType getSource() {
        return source;
    }

    /**
     * Mutates the request in place; requests from the builder hold a HashMap, so this works for
     * them.
     */
    public void putParameter(String id, Object parameter) {
        this.parameters.put(id, parameter);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public PageType getDestination() {
        return destination;
    }
}
