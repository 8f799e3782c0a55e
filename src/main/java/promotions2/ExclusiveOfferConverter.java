/*
 * Converts between JSON response objects and offers, mapping each of seven keyed sub-objects to
 * one offer section through that section's converter. Reading a non-null object produces an
 * ExclusiveOffer with whatever sections the converters return; writing copies only non-null
 * sections, so absent sections leave their keys out. The array helpers apply the single-object
 * conversions element by element, and parse and serialize connect these static methods to
 * AbstractRequestBuilder.
 */
package promotions2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.Preconditions;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;

import http.AbstractRequestBuilder;

import scratch.configuration.ScratchConfiguration;

import app.promotion.AvailabilityConverter;
import app.promotion.DefinitionSerializer;
import app.promotion.DisplayInfoConverter;
import app.promotion.EligibilityConverter;
import app.promotion.IdentificationConverter;
import app.promotion.IncentiveSerializer;
import app.promotion.SpecificationConverter;

public class ExclusiveOfferConverter extends AbstractRequestBuilder<AbstractExclusiveOffer> {

    public static AbstractExclusiveOffer fromJson(final ResponseObject source) {
        if (source == null) {
            return null;
        } else {
            final ExclusiveOffer result = new ExclusiveOffer();
            // Keys are the wire names, such as disponibilite for availability, affichage for
            // display, eligibilite for eligibility and valeurs for values, and writeJson writes
            // under the same keys; the product record is neither read nor written.
            result.setIdentification(IdentificationConverter.fromMap(source.getObject("identification")));
            result.setDefinition(DefinitionSerializer.fromBm(source.getObject("definition")));
            result.setAvailability(AvailabilityConverter.fromMap(source.getObject("disponibilite")));
            result.setSpecification(SpecificationConverter.fromMap(source.getObject("specification")));
            result.setDisplay(DisplayInfoConverter.fromMap(source.getObject("affichage")));
            result.setEligibility(EligibilityConverter.fromMap(source.getObject("eligibilite")));
            result.setValues(IncentiveSerializer.fromBm(source.getObject("valeurs")));
            result.asExclusiveOffer();
            return result;
        }
    }

    public static ResponseObject toJson(final AbstractExclusiveOffer source) {
        return writeJson(source, ScratchConfiguration.getJsonFactory().createObject());
    }

    public static ResponseObject writeJson(final AbstractExclusiveOffer source, final MutableResponseObject output) {
        // output is checked before source, so a null output is rejected even when source is null;
        // a null source then returns null rather than the empty output.
        Preconditions.checkNotNull(output);
        if (source == null) {
            return null;
        }
        if (source.getIdentification() != null) {
            output.setObject("identification", IdentificationConverter.toMap(source.getIdentification()));
        }
        if (source.getDefinition() != null) {
            output.setObject("definition", DefinitionSerializer.toBm(source.getDefinition()));
        }
        if (source.getAvailability() != null) {
            output.setObject("disponibilite", AvailabilityConverter.toMap(source.getAvailability()));
        }
        if (source.getSpecification() != null) {
            output.setObject("specification", SpecificationConverter.toMap(source.getSpecification()));
        }
        if (source.getDisplay() != null) {
            output.setObject("affichage", DisplayInfoConverter.toMap(source.getDisplay()));
        }
        if (source.getEligibility() != null) {
            output.setObject("eligibilite", EligibilityConverter.toMap(source.getEligibility()));
        }
        if (source.getValues() != null) {
            output.setObject("valeurs", IncentiveSerializer.toBm(source.getValues()));
        }
        return output;
    }

    public static List<AbstractExclusiveOffer> fromJsonArray(ResponseArray source) {
        if (source == null) {
            return null;
        } else {
            final List<AbstractExclusiveOffer> output = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                output.add(fromJson(source.getObject(i)));
            }
            // The returned list is unmodifiable, and a null array gives null rather than an empty
            // list.
            return Collections.unmodifiableList(output);
        }
    }

    public static ResponseArray toJsonArray(List<AbstractExclusiveOffer> sourceList) {
        if (sourceList == null) {
            return null;
        } else {
            final MutableResponseArray output = ScratchConfiguration.getJsonFactory().createArray();
            for (AbstractExclusiveOffer source : sourceList) {
                // toJson returns null for a null list entry, and that null is what gets passed to
                // setObject.
                output.setObject(toJson(source));
            }
            return output;
        }
    }

    @Override
    public AbstractExclusiveOffer parse(final ParsedResponse response) {
        return fromJson(response.getObject());
    }

    @Override
    public String serialize(final AbstractExclusiveOffer source) {
        // source must be non-null: toJson returns null for it and the toString call would throw
        // NullPointerException.
        return toJson(source).toString();
    }

}
