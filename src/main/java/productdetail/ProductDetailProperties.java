/*
 * Declares the named property keys of a product card and registers them as one fixed, ordered list
 * with the BaseItem base class. Each ParameterizedKey pairs a property name with a getter name, a
 * setter name and a value class. Every instance receives the same static list, so all product
 * cards share one key set.
 */
package productdetail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.scope.ParameterizedKey;
import app.ui.form.ImageItemBase;
import app.ui.properties.BindableComponent;
import app.binding.BaseItem;
import app.product2.AvailabilityContract;
import app.model4.Incentive;
import app.row.RowModel;
import textview.TextModel;
import app.click.ClickCallback;

/**
 * The base class is typed on ProductItemBase, so any binder of that type can back these
 * properties.
 */
public class ProductDetailProperties extends BaseItem<ProductItemBase> {

    /**
     * The binder and the two flags are passed through unchanged, together with the class-wide key
     * list.
     */
    public ProductDetailProperties(ProductItemBase productCardBinder, boolean isValidated, boolean isHidden) {
        super(productCardBinder, isValidated, isHidden, properties);
    }

    /**
     * Each key follows one pattern: the property name, then "get" and "set" joined to the
     * capitalized name, then the class of the stored value.
     */
    public static final ParameterizedKey<ImageItemBase> productImage = new ParameterizedKey<ImageItemBase>("productImage", "getProductImage", "setProductImage", ImageItemBase.class);
    public static final ParameterizedKey<BindableComponent> specificationIcon = new ParameterizedKey<BindableComponent>("specificationIcon", "getSpecificationIcon", "setSpecificationIcon", BindableComponent.class);
    public static final ParameterizedKey<BindableComponent> originQcIcon = new ParameterizedKey<BindableComponent>("originQcIcon", "getOriginQcIcon", "setOriginQcIcon", BindableComponent.class);
    public static final ParameterizedKey<ImageItemBase> marketingIcon = new ParameterizedKey<ImageItemBase>("marketingIcon", "getMarketingIcon", "setMarketingIcon", ImageItemBase.class);
    public static final ParameterizedKey<TextModel> productName = new ParameterizedKey<TextModel>("productName", "getProductName", "setProductName", TextModel.class);
    public static final ParameterizedKey<Incentive> evriRel = new ParameterizedKey<Incentive>("evriRel", "getEvriRel", "setEvriRel", Incentive.class);
    public static final ParameterizedKey<TextModel> evriRelDescription = new ParameterizedKey<TextModel>("evriRelDescription", "getEvriRelDescription", "setEvriRelDescription", TextModel.class);
    public static final ParameterizedKey<TextModel> productDescription = new ParameterizedKey<TextModel>("productDescription", "getProductDescription", "setProductDescription", TextModel.class);
    public static final ParameterizedKey<Double> averageRating = new ParameterizedKey<Double>("averageRating", "getAverageRating", "setAverageRating", Double.class);
    public static final ParameterizedKey<TextModel> reviewsCount = new ParameterizedKey<TextModel>("reviewsCount", "getReviewsCount", "setReviewsCount", TextModel.class);
    public static final ParameterizedKey<TextModel> price = new ParameterizedKey<TextModel>("price", "getPrice", "setPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> reducedPrice = new ParameterizedKey<TextModel>("reducedPrice", "getReducedPrice", "setReducedPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> detailedPrice = new ParameterizedKey<TextModel>("detailedPrice", "getDetailedPrice", "setDetailedPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> strikeThroughPrice = new ParameterizedKey<TextModel>("strikeThroughPrice", "getStrikeThroughPrice", "setStrikeThroughPrice", TextModel.class);
    public static final ParameterizedKey<TextModel> webExclusivePriceLabel = new ParameterizedKey<TextModel>("webExclusivePriceLabel", "getWebExclusivePriceLabel", "setWebExclusivePriceLabel", TextModel.class);
    public static final ParameterizedKey<RowModel> favorite = new ParameterizedKey<RowModel>("favorite", "getFavorite", "setFavorite", RowModel.class);
    public static final ParameterizedKey<AvailabilityContract> inspirePointBubble = new ParameterizedKey<AvailabilityContract>("inspirePointBubble", "getInspirePointBubble", "setInspirePointBubble", AvailabilityContract.class);
    /**
     * The class literal ClickCallback.class is raw, so it is cast through Class<?> to reach the
     * parameterized Class<ClickCallback<Object>>. The cast is unchecked.
     */
    public static final ParameterizedKey<ClickCallback<Object>> tap = new ParameterizedKey<ClickCallback<Object>>("tap", "getTap", "setTap", (Class<ClickCallback<Object>>) (Class<?>) ClickCallback.class);
    /**
     * This is the one boolean key, and its getter name is isHidden rather than getIsHidden.
     */
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * The list must stay after all 19 key declarations because static initializers run in textual
     * order, and moving it higher would fill it with nulls. It is unmodifiable, so any add or set
     * throws UnsupportedOperationException.
     */
    public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.<ParameterizedKey>asList(productImage,
            specificationIcon,
            originQcIcon,
            marketingIcon,
            productName,
            evriRel,
            evriRelDescription,
            productDescription,
            averageRating,
            reviewsCount,
            price,
            reducedPrice,
            detailedPrice,
            strikeThroughPrice,
            webExclusivePriceLabel,
            favorite,
            inspirePointBubble,
            tap,
            isHidden));

}
