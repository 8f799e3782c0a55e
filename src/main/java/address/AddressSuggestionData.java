/*
 * Mutable holder for one address suggestion, with setters, a copy constructor and a fluent builder
 * that fills a single instance. Converters fill it field by field and then call validate, which
 * rejects any null field. equals and hashCode compare all four fields, and copies share the same
 * field references.
 */
package address;

import java.util.ArrayList;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class AddressSuggestionData
        implements AddressSuggestion {
    /**
     * All four fields start null and stay nullable until validate checks them.
     */
    String id;
    String text;
    String description;
    AddressSearchMode next;

    /**
     * Starts a builder over a new, empty instance.
     */
    public static AddressSuggestionBuilder newBuilder() {
        return new AddressSuggestionBuilder();
    }

    public void setId(String paramString) {
        id = paramString;
    }

    public void setText(String paramString) {
        text = paramString;
    }

    public void setDescription(String paramString) {
        description = paramString;
    }

    public void setNext(AddressSearchMode paramAddressSearchMode) {
        next = paramAddressSearchMode;
    }

    /**
     * Returns this instance unchanged, typed as the concrete class.
     */
    public AddressSuggestionData asSuggestion() {
        return this;
    }

    /**
     * Copies the four references from the source; a null source fails on the first getter call.
     */
    public void copyFrom(AddressSuggestion paramAddressSuggestion) {
        id = paramAddressSuggestion.getId();
        text = paramAddressSuggestion.getText();
        description = paramAddressSuggestion.getDescription();
        next = paramAddressSuggestion.next();
    }


    /**
     * Package-private, so outside the package empty instances come only from the builder.
     */
    AddressSuggestionData() {
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public AddressSearchMode next() {
        return next;
    }

    // Throws when any required field is still null.
    public AddressSuggestion validate() {
        // All missing names are gathered before throwing, so one exception lists every gap, e.g. a
        // null id and next give "Null nonnull fields: id, next".
        ArrayList localArrayList = new ArrayList();
        if (getId() == null) {
            localArrayList.add("id");
        }
        if (getText() == null) {
            localArrayList.add("text");
        }
        if (getDescription() == null) {
            localArrayList.add("description");
        }
        if (next() == null) {
            localArrayList.add("next");
        }
        if (!localArrayList.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(localArrayList, ", "));
        }
        return this;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        // The exact-class test makes subclasses and other AddressSuggestion implementations
        // unequal to this one, even when their fields match.
        if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            return false;
        }
        AddressSuggestion localAddressSuggestion = (AddressSuggestion) paramObject;
        if (getId() != null ? !getId().equals(localAddressSuggestion.getId()) : localAddressSuggestion.getId() != null) {
            return false;
        }
        if (getText() != null ? !getText().equals(localAddressSuggestion.getText()) : localAddressSuggestion.getText() != null) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(localAddressSuggestion.getDescription()) : localAddressSuggestion.getDescription() != null) {
            return false;
        }
        if (next() != null ? !next().equals(localAddressSuggestion.next()) : localAddressSuggestion.next() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31, counting null as 0; with all fields null
        // the result is 0.
        int i = getId() != null ? getId().hashCode() : 0;
        i = 31 * i + (getText() != null ? getText().hashCode() : 0);
        i = 31 * i + (getDescription() != null ? getDescription().hashCode() : 0);
        i = 31 * i + (next() != null ? next().hashCode() : 0);
        return i;
    }

    @Override
    public String toString() {
        return "AddressSuggestion{id=" + id + ", text=" + text + ", description=" + description + ", next=" + next + "}";
    }

    /**
     * Builds into one shared instance: build returns that same object without validating, so later
     * with calls also change objects already built.
     */
    public static class AddressSuggestionBuilder {
        private final AddressSuggestionData data;

        public AddressSuggestionData build() {
            return data.asSuggestion();
        }

        public AddressSuggestionBuilder withId(String paramString) {
            data.setId(paramString);
            return this;
        }

        public AddressSuggestionBuilder withText(String paramString) {
            data.setText(paramString);
            return this;
        }

        public AddressSuggestionBuilder withDescription(String paramString) {
            data.setDescription(paramString);
            return this;
        }

        public AddressSuggestionBuilder withNext(AddressSearchMode paramAddressSearchMode) {
            data.setNext(paramAddressSearchMode);
            return this;
        }

        public AddressSuggestionBuilder() {
            data = new AddressSuggestionData();
        }

        /**
         * Starts from a copy of an existing suggestion, so selected fields can be overridden.
         */
        public AddressSuggestionBuilder(AddressSuggestion paramAddressSuggestion) {
            data = new AddressSuggestionData(paramAddressSuggestion);
        }

    }

    public AddressSuggestionData(AddressSuggestion paramAddressSuggestion) {
        this();
        copyFrom(paramAddressSuggestion);
    }
}
