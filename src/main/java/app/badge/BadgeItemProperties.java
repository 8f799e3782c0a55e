/*
 * Declares the typed keys for BadgeItem's image, loading indicator and hidden flag, and passes
 * them as one list to BaseItem with the disposable and cancellable flags.
 */
package app.badge;

import app.scope.ParameterizedKey;
import item.ItemModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BadgeItemProperties extends app.binding.BaseItem<BadgeItem> {

    public static final ParameterizedKey<app.ui.form.ImageItemBase> image =
            new ParameterizedKey<app.ui.form.ImageItemBase>("image", "getImage", "setImage", app.ui.form.ImageItemBase.class);

    public static final ParameterizedKey<ItemModel> loadingIndicator =
            new ParameterizedKey<ItemModel>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);

    public static final ParameterizedKey<Boolean> isHidden =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and in declaration order; these are the three keys BadgeItem reads.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    image,
                    loadingIndicator,
                    isHidden
            ));

    public BadgeItemProperties(BadgeItem value, boolean disposable, boolean cancellable) {
        super(value, disposable, cancellable, allProperties);
    }

}
