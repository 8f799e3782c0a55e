/*
 * Declares the ten scope keys that AlcoholTypeItemBase stores its row state under, and hands the
 * full list to BaseItem together with the two selection flags. Each key carries the property name,
 * accessor names and value class; the item base reads them through getValue and its builder writes
 * them through the editor scope.
 */
package app.badge;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.form.ImageItemBase;
import app.click.ClickCallback;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlcoholTypeProperties extends BaseItem<AlcoholTypeItemBase> {
    public static final ParameterizedKey<ImageItemBase> profileImage = new ParameterizedKey<>("profileImage", "getProfileImage", "setProfileImage", ImageItemBase.class);
    public static final ParameterizedKey<TextModel> profileName = new ParameterizedKey<>("profileName", "getProfileName", "setProfileName", TextModel.class);
    public static final ParameterizedKey<TextModel> profilePercentage = new ParameterizedKey<>("profilePercentage", "getProfilePercentage", "setProfilePercentage", TextModel.class);
    public static final ParameterizedKey<TextModel> averagePriceLabel = new ParameterizedKey<>("averagePriceLabel", "getAveragePriceLabel", "setAveragePriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> sugarLevelLabel = new ParameterizedKey<>("sugarLevelLabel", "getSugarLevelLabel", "setSugarLevelLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> averagePrice = new ParameterizedKey<>("averagePrice", "getAveragePrice", "setAveragePrice", TextModel.class);
    public static final ParameterizedKey<TextModel> sugarLevel = new ParameterizedKey<>("sugarLevel", "getSugarLevel", "setSugarLevel", TextModel.class);
    /**
     * The Boolean keys use is-style getter names, matching the isSubCategory and isHidden defaults
     * that ensureDefaultFlags seeds.
     */
    public static final ParameterizedKey<Boolean> isSubCategory = new ParameterizedKey<>("isSubCategory", "isSubCategory", "setIsSubCategory", Boolean.class);
    /**
     * A class literal cannot carry type arguments, so the raw ClickCallback class is cast to fit
     * the parameterized key type.
     */
    public static final ParameterizedKey<ClickCallback<Object>> tap = new ParameterizedKey<>("tap", "getTap", "setTap", (Class) ClickCallback.class);
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * A new key declared above must also be added to this unmodifiable list to be passed to
     * BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(AlcoholTypeProperties.profileImage, AlcoholTypeProperties.profileName, AlcoholTypeProperties.profilePercentage, AlcoholTypeProperties.averagePriceLabel, AlcoholTypeProperties.sugarLevelLabel, AlcoholTypeProperties.averagePrice, AlcoholTypeProperties.sugarLevel, AlcoholTypeProperties.isSubCategory, AlcoholTypeProperties.tap, AlcoholTypeProperties.isHidden));

    /**
     * Both booleans are forwarded to BaseItem unchanged.
     */
    public AlcoholTypeProperties(final AlcoholTypeItemBase state, final boolean isDaySelected, final boolean isWeekSelected) {
        super(state, isDaySelected, isWeekSelected, AlcoholTypeProperties.allProperties);
    }
}
