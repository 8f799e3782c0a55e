/*
 * Concrete mutable offer that keeps the seven promotion sections in fields, returns them from the
 * abstract getters and has a setter for each. copyFrom builds a new object for every non-null
 * section through the data classes' copy constructors, and the copy constructor relies on it.
 * equals and hashCode are built from the same seven sections, so two offers with equal sections
 * are equal even when their product records or cached dates differ.
 */
package promotions2;

import app.promotion.Availability;
import app.promotion.Definition;
import app.promotion.Display;
import app.promotion.Eligibility;
import app.promotion.EligibilityData;
import app.promotion.Identification;
import app.promotion.IdentificationData;
import app.promotion.MutableDefinition;
import app.promotion.MutableDisplay;
import app.promotion.Specification;
import app.promotion.SpecificationData;
import app.promotion.Value;
import app.promotion.ValueData;

public class ExclusiveOffer extends AbstractExclusiveOffer {

    /**
     * Package-private and each may be null; the getters return them as stored.
     */
    Identification identification;
    Definition definition;
    Availability availability;
    Specification specification;
    Display display;
    Eligibility eligibility;
    Value values;

    public ExclusiveOffer() {
    }

    /**
     * source must be non-null because copyFrom dereferences it; only the seven sections are
     * copied, so the product record set through setOffer and the cached dates start out empty.
     */
    public ExclusiveOffer(AbstractExclusiveOffer source) {
        this();
        copyFrom(source);
    }

    public void setIdentification(final Identification identification) {
        this.identification = identification;
    }

    @Override
    public Eligibility getEligibility() {
        return eligibility;
    }

    public void setSpecification(final Specification specification) {
        this.specification = specification;
    }

    public void setValues(final Value values) {
        this.values = values;
    }

    @Override
    public Value getValues() {
        return values;
    }

    @Override
    public Availability getAvailability() {
        return availability;
    }

    /**
     * Returns this same object; no copy is made.
     */
    public ExclusiveOffer asExclusiveOffer() {
        return this;
    }

    @Override
    public Specification getSpecification() {
        return specification;
    }

    /**
     * Each non-null section is rebuilt with a copy constructor (Identification through
     * IdentificationData, Definition through MutableDefinition, and so on) and null stays null;
     * every field of this object is overwritten, including with null when the source section is
     * absent.
     */
    public void copyFrom(final AbstractExclusiveOffer source) {
        this.identification = source.getIdentification() == null ? null : new IdentificationData(source.getIdentification());
        this.definition = source.getDefinition() == null ? null : new MutableDefinition(source.getDefinition());
        this.availability = source.getAvailability() == null ? null : new Availability(source.getAvailability());
        this.specification = source.getSpecification() == null ? null : new SpecificationData(source.getSpecification());
        this.display = source.getDisplay() == null ? null : new MutableDisplay(source.getDisplay());
        this.eligibility = source.getEligibility() == null ? null : new EligibilityData(source.getEligibility());
        this.values = source.getValues() == null ? null : new ValueData(source.getValues());
    }

    public void setDefinition(final Definition definition) {
        this.definition = definition;
    }

    @Override
    public boolean equals(final Object o) {
        // Requires the exact same runtime class, so an ExclusiveOffer never equals another
        // subclass of AbstractExclusiveOffer; the product record and cached dates take no part in
        // the comparison.
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {

            final AbstractExclusiveOffer that = (AbstractExclusiveOffer) o;


            // Every section follows the same null-safe pattern: two nulls match, one null does
            // not, otherwise the section's own equals decides.
            if (getIdentification() != null ? !getIdentification().equals(that.getIdentification()) : that.getIdentification() != null) {
                return false;
            }
            if (getDefinition() != null ? !getDefinition().equals(that.getDefinition()) : that.getDefinition() != null) {
                return false;
            }
            if (getAvailability() != null ? !getAvailability().equals(that.getAvailability()) : that.getAvailability() != null) {
                return false;
            }
            if (getSpecification() != null ? !getSpecification().equals(that.getSpecification()) : that.getSpecification() != null) {
                return false;
            }
            if (getDisplay() != null ? !getDisplay().equals(that.getDisplay()) : that.getDisplay() != null) {
                return false;
            }
            if (getEligibility() != null ? !getEligibility().equals(that.getEligibility()) : that.getEligibility() != null) {
                return false;
            }
            return getValues() != null ? getValues().equals(that.getValues()) : that.getValues() == null;

        }
    }

    @Override
    public Display getDisplay() {
        return display;
    }

    @Override
    public Definition getDefinition() {
        return definition;
    }

    @Override
    public int hashCode() {
        // Mirrors equals over the same seven sections with the multiplier 31 and 0 for a null
        // section, so equal offers hash alike.
        int result = getIdentification() != null ? getIdentification().hashCode() : 0;
        result = 31 * result + (getDefinition() != null ? getDefinition().hashCode() : 0);
        result = 31 * result + (getAvailability() != null ? getAvailability().hashCode() : 0);
        result = 31 * result + (getSpecification() != null ? getSpecification().hashCode() : 0);
        result = 31 * result + (getDisplay() != null ? getDisplay().hashCode() : 0);
        result = 31 * result + (getEligibility() != null ? getEligibility().hashCode() : 0);
        result = 31 * result + (getValues() != null ? getValues().hashCode() : 0);
        return result;
    }

    @Override
    public Identification getIdentification() {
        return identification;
    }

    public void setDisplay(final Display display) {
        this.display = display;
    }

    public void setAvailability(final Availability availability) {
        this.availability = availability;
    }

    @Override
    public String toString() {
        // The availability section is printed under the label "disponibility".
        return "ExclusiveOffers{" +
                "identification=" + identification +
                ", definition=" + definition +
                ", disponibility=" + availability +
                ", specification=" + specification +
                ", display=" + display +
                ", eligibility=" + eligibility +
                ", values=" + values +
                '}';
    }

    public void setEligibility(final Eligibility eligibility) {
        this.eligibility = eligibility;
    }

}
