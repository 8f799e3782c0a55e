/*
 * Declares the three typed keys under which AvailabilityModel stores its values, and hands the
 * full key list to BaseItem for each model it wraps.
 */
package app.product2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

public class AvailabilityProperties extends BaseItem<AvailabilityModel> {

    public static final ParameterizedKey<TextModel> rating;
    public static final ParameterizedKey<TextModel> expert;
    public static final ParameterizedKey<Boolean> isHidden;
    public static final List<? extends ParameterizedKey> allProperties;

    static {
        // Each key is built from three name strings and its value class; rating backs
        // getPrimaryLabel and expert backs getSecondaryLabel.
        rating = new ParameterizedKey<>("rating", "rating", "setRating", TextModel.class);
        expert = new ParameterizedKey<>("expert", "expert", "setExpert", TextModel.class);
        isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
        // Wrapped as unmodifiable because this single static list is shared by every
        // AvailabilityProperties instance.
        allProperties = Collections.unmodifiableList(Arrays.asList(rating, expert, isHidden));
    }

    public AvailabilityProperties(AvailabilityModel object, boolean concurrent, boolean inheritable) {
        super(object, concurrent, inheritable, allProperties);
    }
}
