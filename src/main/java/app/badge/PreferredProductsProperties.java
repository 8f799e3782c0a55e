/*
 * Declares the typed keys for a BasePreferencesModel's loading indicator, preferred-products
 * label, product list and hidden flag, handed to BaseItem with the disposable and cancellable
 * flags.
 */
package app.badge;

import app.scope.ParameterizedKey;
import item.ItemModel;
import productdetail.ProductBase;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PreferredProductsProperties extends app.binding.BaseItem<BasePreferencesModel> {

    public static final ParameterizedKey<ItemModel> loading =
            new ParameterizedKey<ItemModel>("loading", "getLoading", "setLoading", ItemModel.class);

    public static final ParameterizedKey<TextModel> preferredProductsLabel =
            new ParameterizedKey<TextModel>("preferredProductsLabel", "getPreferredProductsLabel", "setPreferredProductsLabel", TextModel.class);

    /**
     * List.class stands for the generic list, so the ProductBase element type is only known at
     * compile time.
     */
    public static final ParameterizedKey<List<ProductBase>> preferredProducts =
            new ParameterizedKey<List<ProductBase>>("preferredProducts", "getPreferredProducts", "setPreferredProducts", List.class);

    public static final ParameterizedKey<Boolean> isHidden =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and in declaration order; the constructor passes exactly these four keys to
     * BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties =
            Collections.unmodifiableList(Arrays.asList(
                    loading,
                    preferredProductsLabel,
                    preferredProducts,
                    isHidden
            ));

    public PreferredProductsProperties(BasePreferencesModel value, boolean disposable, boolean cancellable) {
        super(value, disposable, cancellable, allProperties);
    }

}
