/*
 * Converts ProductsAvailability to and from a JSON object with a single entry,
 * productsAvailability. A shared ObjectMapConverter writes that entry's value and reads it back.
 * Reading builds the concrete availability object, calls build on it, and returns the result of
 * checkRequiredFields.
 */
package app.model;

import app.converter.ObjectMapConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ProductsAvailabilityMapper extends AbstractRequestBuilder<ProductsAvailability> {
    /**
     * One converter instance serves every static call of this class.
     */
    private static ObjectMapConverter bundleHelper = new ObjectMapConverter();
    public static ResponseObject toBundle(ProductsAvailability object) {
        MutableResponseObject bundle = ScratchConfiguration.getJsonFactory().createObject();
        return populateBundle(object, bundle);
    }

    public static ResponseObject populateBundle(ProductsAvailability object, MutableResponseObject bundle) {
        // The bundle check runs before the null-object return, so a null object still needs a
        // non-null bundle.
        Preconditions.checkNotNull(bundle);
        if (object == null) {
            return null;
        }
        // A null availability leaves the key out, giving an empty object.
        if (object.getProductsAvailability() != null) {
            bundleHelper.write(bundle, "productsAvailability", object.getProductsAvailability());
        }
        return bundle;
    }
    public static ProductsAvailability fromBundle(ResponseObject bundle) {
        if (bundle == null) {
            return null;
        }
        MagentoProductsAvailability obj = new MagentoProductsAvailability();
        // Reads back the same key populateBundle writes.
        obj.setProductsAvailability(bundleHelper.read(bundle, "productsAvailability"));
        obj.build();
        return obj.checkRequiredFields();
    }

    @Override
    public ProductsAvailability parse(ParsedResponse response) {
        ResponseObject bundle = response.getObject();
        return fromBundle(bundle);
    }


    @Override
    public String serialize(ProductsAvailability object) {
        // A null object yields a null bundle, and toString then throws NullPointerException.
        ResponseObject bundle = toBundle(object);
        return bundle.toString();
    }



}
