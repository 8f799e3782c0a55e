/*
 * Defines the two keys ProductModel stores, the bound ProductItem and the hidden flag, each with
 * its property name, getter and setter names, and type.
 */
package productdetail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;

public class ProductProperties extends BaseItem<ProductModel> {
    public static final ParameterizedKey<ProductItem> PRODUCT = new ParameterizedKey<ProductItem>("product", "getProduct", "setProduct", ProductItem.class);
    public static final ParameterizedKey<Boolean> HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * ALL passes PRODUCT then HIDDEN to BaseItem as an unmodifiable list.
     */
    public static final List<? extends ParameterizedKey> ALL = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{PRODUCT, HIDDEN}));

    public ProductProperties(ProductModel productModel, boolean enabled, boolean visible) {
        super(productModel, enabled, visible, ALL);
    }
}
