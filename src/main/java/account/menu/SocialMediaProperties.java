/*
 * Declares the six typed keys that SocialMediaBindingImpl stores its values under, and collects
 * them into the read-only allProperties list that the constructor hands to BaseItem.
 */
package account.menu;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.model4.ErrorType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class SocialMediaProperties extends BaseItem<SocialMediaBindingImpl> {
    public static final ParameterizedKey<DalleLiaBinding> headerSection =
            new ParameterizedKey<DalleLiaBinding>(
                    "headerSection",
                    "getHeaderSection",
                    "setHeaderSection",
                    DalleLiaBinding.class);
    /**
     * List keys pass the raw List.class, so the element type is erased at this level and only the
     * key's generic type carries List<SocialMediaItem>.
     */
    public static final ParameterizedKey<List<SocialMediaItem>> itemList =
            new ParameterizedKey<List<SocialMediaItem>>(
                    "itemList",
                    "getItemList",
                    "setItemList",
                    List.class);
    public static final ParameterizedKey<TextModel> followUsLabel =
            new ParameterizedKey<TextModel>(
                    "followUsLabel",
                    "getFollowUsLabel",
                    "setFollowUsLabel",
                    TextModel.class);
    public static final ParameterizedKey<List<RowModel>> socialMediaList =
            new ParameterizedKey<List<RowModel>>(
                    "socialMediaList",
                    "getSocialMediaList",
                    "setSocialMediaList",
                    List.class);
    /**
     * Like messageViewData below, this key's getter string is the bare name instead of a
     * get-prefixed one.
     */
    public static final ParameterizedKey<String> title =
            new ParameterizedKey<String>(
                    "title",
                    "title",
                    "setTitle",
                    String.class);

    public static final ParameterizedKey<ErrorType> messageViewData =
            new ParameterizedKey<ErrorType>(
                "messageViewData",
                "messageViewData",
                "setMessageViewData",
                ErrorType.class);


    /**
     * Each key above appears here once; a key missing from this list is not passed to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    headerSection,
                    itemList,
                    followUsLabel,
                    socialMediaList,
                    title,
                    messageViewData));


    /**
     * Both flags pass unchanged to BaseItem along with allProperties.
     */
    public SocialMediaProperties(
            SocialMediaBindingImpl binding,
            boolean retainDisposables,
            boolean retainProperties) {
        super(binding, retainDisposables, retainProperties, allProperties);
    }
}
