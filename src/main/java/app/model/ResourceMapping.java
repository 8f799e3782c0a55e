/*
 * Mutable ContactDetails holder with three string fields, exposed as getPhone (resource), getEmail
 * (mappingFr) and getName (mappingEn). Values arrive through setters or copyFrom; validate then
 * rejects the object unless all three are set, and equals and hashCode compare the same three
 * getters.
 */
package app.model;

import app.util2.StringUtils;
import app.validation.ValidationException;
import java.util.ArrayList;
import java.util.List;

public class ResourceMapping implements ContactDetails {
    String resource;
    String mappingFr;
    String mappingEn;

    public ResourceMapping(ContactDetails contactDetails) {
        this();
        this.copyFrom(contactDetails);
    }

    @Override
    public String getEmail() {
        return this.mappingFr;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    /**
     * Collects the name of every null field, in the order resource, mappingFr, mappingEn, and
     * throws once listing all of them; e.g. only resource and mappingEn null gives "Null nonnull
     * fields: resource, mappingEn". Returns this when nothing is missing.
     */
    public ContactDetails validate() {
        List keys = new ArrayList<>();
        if(this.getPhone() == null) {
            keys.add("resource");
        }

        if(this.getEmail() == null) {
            keys.add("mappingFr");
        }

        if(this.getName() == null) {
            keys.add("mappingEn");
        }

        if(!keys.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(keys, ", "));
        } else {
            return this;
        }
    }

    @Override
    public String getPhone() {
        return this.resource;
    }

    public ResourceMapping build() {
        return this;
    }

    /**
     * Reads the source through the interface, so any ContactDetails can be copied; a null source
     * throws NullPointerException.
     */
    public void copyFrom(ContactDetails from) {
        this.resource = from.getPhone();
        this.mappingFr = from.getEmail();
        this.mappingEn = from.getName();
    }

    public void setMappingEn(String mappingEn) {
        this.mappingEn = mappingEn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ContactDetails that = (ContactDetails)o;
            if(this.getPhone() != null) {
                if(!this.getPhone().equals(that.getPhone())) {
                    return false;
                }
            } else if(that.getPhone() != null) {
                return false;
            }

            if(this.getEmail() != null) {
                if(!this.getEmail().equals(that.getEmail())) {
                    return false;
                }
            } else if(that.getEmail() != null) {
                return false;
            }

            if(this.getName() != null) {
                if(!this.getName().equals(that.getName())) {
                    return false;
                }
            } else if(that.getName() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setMappingFr(String mappingFr) {
        this.mappingFr = mappingFr;
    }

    @Override
    public int hashCode() {
        // Folds the three getters with multiplier 31, null counting as 0; e.g. all three null
        // gives 0.
        int result = this.getPhone() != null?this.getPhone().hashCode():0;
        result = 31 * result + (this.getEmail() != null?this.getEmail().hashCode():0);
        result = 31 * result + (this.getName() != null?this.getName().hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        return "ResourceMappingConfig{resource=" + this.resource + ", mappingFr=" + this.mappingFr + ", mappingEn=" + this.mappingEn + "}";
    }

    @Override
    public String getName() {
        return this.mappingEn;
    }

    /**
     * Package-private, so code outside the package creates instances only through the copy
     * constructor.
     */
    ResourceMapping() {
    }
}
