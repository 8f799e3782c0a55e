/*
 * Declares twelve scope keys for a ProfileSection and passes them, with the two selection flags,
 * to BaseItem. It repeats the ten row keys of AlcoholTypeProperties and adds a list of content
 * view models and a purchase-history row model, so the section key set is a superset of the row
 * key set.
 */
package app.badge;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.form.ImageItemBase;
import app.click.ClickCallback;
import content.ContentViewModel;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CategoryProperties extends BaseItem<ProfileSection> {
    /**
     * The categories list and the tap callback use raw class casts because class literals cannot
     * express List<ContentViewModel> or ClickCallback<Object>.
     */
    public static final ParameterizedKey<List<ContentViewModel>> categories = new ParameterizedKey<>("categories", "getCategories", "setCategories", (Class)List.class);
    public static final ParameterizedKey<RowModel> purchaseHistoryButton = new ParameterizedKey<>("purchaseHistoryButton", "getPurchaseHistoryButton", "setPurchaseHistoryButton", RowModel.class);
    public static final ParameterizedKey<ImageItemBase> profileImage = new ParameterizedKey<>("profileImage", "getProfileImage", "setProfileImage", ImageItemBase.class);
    public static final ParameterizedKey<TextModel> profileName = new ParameterizedKey<>("profileName", "getProfileName", "setProfileName", TextModel.class);
    public static final ParameterizedKey<TextModel> profilePercentage = new ParameterizedKey<>("profilePercentage", "getProfilePercentage", "setProfilePercentage", TextModel.class);
    public static final ParameterizedKey<TextModel> averagePriceLabel = new ParameterizedKey<>("averagePriceLabel", "getAveragePriceLabel", "setAveragePriceLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> sugarLevelLabel = new ParameterizedKey<>("sugarLevelLabel", "getSugarLevelLabel", "setSugarLevelLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> averagePrice = new ParameterizedKey<>("averagePrice", "getAveragePrice", "setAveragePrice", TextModel.class);
    public static final ParameterizedKey<TextModel> sugarLevel = new ParameterizedKey<>("sugarLevel", "getSugarLevel", "setSugarLevel", TextModel.class);
    /**
     * As in the row keys, isSubCategory and isHidden name is-style getters rather than
     * get-prefixed ones.
     */
    public static final ParameterizedKey<Boolean> isSubCategory = new ParameterizedKey<>("isSubCategory", "isSubCategory", "setIsSubCategory", Boolean.class);
    public static final ParameterizedKey<ClickCallback<Object>> tap = new ParameterizedKey<>("tap", "getTap", "setTap", (Class)ClickCallback.class);
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Holds all twelve keys in declaration order; a key declared above but left out of this list
     * is not passed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(CategoryProperties.categories, CategoryProperties.purchaseHistoryButton, CategoryProperties.profileImage, CategoryProperties.profileName, CategoryProperties.profilePercentage, CategoryProperties.averagePriceLabel, CategoryProperties.sugarLevelLabel, CategoryProperties.averagePrice, CategoryProperties.sugarLevel, CategoryProperties.isSubCategory, CategoryProperties.tap, CategoryProperties.isHidden));

    /**
     * The state argument is the ProfileSection these keys describe; the two booleans go to
     * BaseItem untouched.
     */
    public CategoryProperties(final ProfileSection state, final boolean isDaySelected, final boolean isWeekSelected) {
        super(state, isDaySelected, isWeekSelected, CategoryProperties.allProperties);
    }
}
