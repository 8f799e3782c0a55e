/*
 * Holds a product listing as a title plus a list of items, with fluent builders for the listing
 * and for each item. The copy constructors call copyFrom, which rebuilds every non-null item as a
 * DalleLiaExtended. setItems and the builder's setItems keep the caller's list as given. equals
 * and hashCode cover exactly the fields each class declares, so mutating an instance changes its
 * hash.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class DalleLiaResponse implements ProductListing {

    String title;

    List<ProductListing.Item> items;


    /**
     * Passing null throws NullPointerException from copyFrom, since it calls input.getTitle()
     * without a check.
     */
    public DalleLiaResponse(ProductListing input) {
        this();
        copyFrom(input);
    }


    public static DalleLiaResponseBuilder builder() {
        return new DalleLiaResponseBuilder();
    }

    /**
     * A null list stays null and null entries stay null. Every other entry becomes an
     * DalleLiaExtended, whatever its original class.
     */
    private List<ProductListing.Item> copyItems(List<ProductListing.Item> items) {
        if (items == null) {
            return null;
        }
        List<ProductListing.Item> list = new ArrayList<>();
        for (ProductListing.Item item : items) {
            list.add( item == null ? null : new DalleLiaExtended(item));
        }
        return list;
    }

    /**
     * Stores the given list itself, so later changes to that list show through this object; only
     * copyFrom makes a new list.
     */
    public void setItems(List<ProductListing.Item> items) {
        this.items = items;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the same instance; the builder's build relies on this, so build hands out the very
     * object the builder has been mutating.
     */
    public DalleLiaResponse finish() {
        return this;
    }

    public void copyFrom(ProductListing input) {
        title =  input.getTitle();
        items =  copyItems(input.getItems());
    }

    /**
     * The getClass check means only another DalleLiaResponse can be equal. Items compare
     * element by element, in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProductListing that = (ProductListing) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        // Items are compared with List.equals, which calls each DalleLiaExtended's equals. Because
        // that rejects other classes, a copy made by the copy constructor is not equal to a source
        // DalleLiaResponse whose items are another Item class.
        if (getItems() != null ? !getItems().equals(that.getItems()) : that.getItems() != null) {
            return false;
        }

        return true;

    }

    @Override
    public List<ProductListing.Item> getItems() {
        return items;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for example title "A" (hash 65) with an empty item list (hash 1)
        // gives 31 * 65 + 1 = 2016.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getItems() != null ? getItems().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The printed labels, returnCode and cards, differ from the field names title and items.
        return "DalleLiaResponse{" +
                "returnCode=" + title +
                ", cards=" + items +
                '}';
    }

    public DalleLiaResponse() {
    }

    /**
     * Item holding three strings. Its copy constructor reads them through the Item getters, so any
     * Item implementation can be wrapped, and a null input throws NullPointerException.
     */
    public static class DalleLiaExtended implements ProductListing.Item {

        String value;

        String code;

        String label;


        public DalleLiaExtended(ProductListing.Item input) {
            this();
            copyFrom(input);
        }


        public void setLabel(String label) {
            this.label = label;
        }

        @Override
        public String getLabel() {
            return label;
        }

        public DalleLiaExtended finish() {
            return this;
        }

        public void copyFrom(ProductListing.Item input) {
            value =  input.getValue();
            code =  input.getCode();
            label =  input.getLabel();
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ProductListing.Item that = (ProductListing.Item) o;

            if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
                return false;
            }
            if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
                return false;
            }
            if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) {
                return false;
            }

            return true;

        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int hashCode() {
            // Field order matters: value "a" alone gives 97, then 3007, then 93217, while code "a"
            // alone gives 0, then 97, then 31 * 97 = 3007.
            int result = getValue() != null ? getValue().hashCode() : 0;
            result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
            result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
            return result;
        }

        @Override
        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints value, code and label under the labels cardNumber, active and cardType.
            return "DalleLiaExtended{" +
                    "cardNumber=" + value +
                    ", active=" + code +
                    ", cardType=" + label +
                    '}';
        }

        @Override
        public String getCode() {
            return code;
        }

        public DalleLiaExtended() {
        }

        /**
         * Fluent builder that mutates one DalleLiaExtended and returns it from build. Calling
         * build twice yields the same object, and setters called after build still change it.
         */
        public static class DalleLiaExtendedBuilder {

            private final DalleLiaExtended card;

            public DalleLiaExtendedBuilder() {
                super();
                card = new DalleLiaExtended();
            }

            public DalleLiaExtendedBuilder setCode(String code) {
                card.setCode(code);
                return this;
            }

            public DalleLiaExtended build() {
                return card.finish();
            }

            public DalleLiaExtendedBuilder setValue(String value) {
                card.setValue(value);
                return this;
            }

            public DalleLiaExtendedBuilder setLabel(String label) {
                card.setLabel(label);
                return this;
            }

            public DalleLiaExtendedBuilder(ProductListing.Item from) {
                super();
                card = new DalleLiaExtended(from);
            }

        }
    }

    /**
     * Same pattern as the item builder: one DalleLiaResponse is created up front, setters mutate
     * it, and build returns that same instance, so one builder does not produce independent
     * responses.
     */
    public static class DalleLiaResponseBuilder {

        private final DalleLiaResponse response;

        public DalleLiaResponseBuilder() {
            super();
            response = new DalleLiaResponse();
        }

        public DalleLiaResponse build() {
            return response.finish();
        }

        public DalleLiaResponseBuilder setItems(List<ProductListing.Item> items) {
            response.setItems(items);
            return this;
        }

        public DalleLiaResponseBuilder setTitle(String title) {
            response.setTitle(title);
            return this;
        }

        /**
         * Starts from a copy of the given listing, with its items rebuilt as DalleLiaExtended.
         */
        public DalleLiaResponseBuilder(ProductListing from) {
            super();
            response = new DalleLiaResponse(from);
        }

    }
}
