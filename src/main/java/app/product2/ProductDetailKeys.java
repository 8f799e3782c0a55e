/*
 * Declares one binding key per ProductDetailBase property, each holding the property name, the
 * getter and setter names as plain strings, and the value class. The static block at the end
 * gathers every key into the shared list properties. Each ProductDetailKeys instance hands that
 * list, its ProductDetailBase and its disabled and hidden flags to BaseItem. Because the method
 * names are strings, the compiler never checks them against ProductDetailBase, so renaming a
 * getter or setter there means changing its key here too.
 */
package app.product2;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.model4.ProductViewData;
import app.review3.ReportReviewModel;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.form.IconTitle;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPair;
import app.ui.form.Section;
import app.ui.form.StyledTextButtonModel;
import app.ui.form.ThemeColors;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

/**
 * Binding keys for ProductDetailBase. Each key gives the property name, the getter and setter
 * method names, and the value class. The class named in the key is what the key carries, even
 * where the field name suggests another kind of model.
 */
public class ProductDetailKeys extends BaseItem<ProductDetailBase>
{
	/**
	 * Populated in the static block at the end. Because static fields initialize top to bottom,
	 * that block must come after every key declaration or the list would contain nulls.
	 */
	public static final List<? extends ParameterizedKey> properties;

	/**
	 * All instances share the same static properties list, and it is unmodifiable, so no instance
	 * can add or drop a key. Only the base and the two flags differ between instances.
	 */
	public ProductDetailKeys(ProductDetailBase base, boolean isDisabled, boolean isHidden)
	{
		// properties is already filled here, because class static initialization, including the
		// static block below, finishes before any constructor can run.
		super(base, isDisabled, isHidden, properties);
	}
	/**
	 * Most keys follow one pattern: the property name, then "get" and "set" joined to it with its
	 * first letter capitalised, then the value class. For example, productImage gives
	 * getProductImage and setProductImage.
	 */
	public static final ParameterizedKey<ImageItemBase> productImage = new ParameterizedKey<ImageItemBase>("productImage", "getProductImage", "setProductImage", ImageItemBase.class);

	/**
	 * Only the first letter is capitalised, so the inner capitals stay: productIPIcon gives
	 * getProductIPIcon, not getProductIpIcon.
	 */
	public static final ParameterizedKey<BindableComponent> productIPIcon = new ParameterizedKey<BindableComponent>("productIPIcon", "getProductIPIcon", "setProductIPIcon", BindableComponent.class);

	public static final ParameterizedKey<IconTitle> dradaDorBanner = new ParameterizedKey<IconTitle>("dradaDorBanner", "getDradaDorBanner", "setDradaDorBanner", IconTitle.class);

	/**
	 * prisaRio and gammeMarketing carry ImageItemBase, like productImage. The value class alone
	 * does not tell these keys apart; only the property name and method names do.
	 */
	public static final ParameterizedKey<ImageItemBase> prisaRio = new ParameterizedKey<ImageItemBase>("prisaRio", "getPrisaRio", "setPrisaRio", ImageItemBase.class);

	public static final ParameterizedKey<ImageItemBase> gammeMarketing = new ParameterizedKey<ImageItemBase>("gammeMarketing", "getGammeMarketing", "setGammeMarketing", ImageItemBase.class);

	/**
	 * All list-valued keys pass the raw List.class, so their element types are not carried by the
	 * key.
	 */
	public static final ParameterizedKey<List<ImageItemBase>> particularities = new ParameterizedKey<List<ImageItemBase>>("particularities", "getParticularities", "setParticularities", List.class);

	public static final ParameterizedKey<TextModel> freeShippingBanner = new ParameterizedKey<TextModel>("freeShippingBanner", "getFreeShippingBanner", "setFreeShippingBanner", TextModel.class);

	/**
	 * The two banners carry different classes: freeShippingBanner a TextModel, noticeBanner a
	 * StyledTextButtonModel. A setter matched by noticeBanner's key takes the styled button model.
	 */
	public static final ParameterizedKey<StyledTextButtonModel> noticeBanner = new ParameterizedKey<StyledTextButtonModel>("noticeBanner", "getNoticeBanner", "setNoticeBanner", StyledTextButtonModel.class);

	public static final ParameterizedKey<TextModel> productName = new ParameterizedKey<TextModel>("productName", "getProductName", "setProductName", TextModel.class);

	public static final ParameterizedKey<PriceFeeHint> priceFeeHint = new ParameterizedKey<PriceFeeHint>("priceFeeHint", "getPriceFeeHint", "setPriceFeeHint", PriceFeeHint.class);

	public static final ParameterizedKey<AbstractPointsBubbleModel> topPicks = new ParameterizedKey<AbstractPointsBubbleModel>("topPicks", "getTopPicks", "setTopPicks", AbstractPointsBubbleModel.class);

	/**
	 * Boxed Double and Boolean types are used because the key needs a class object. This means
	 * these values can be null, unlike primitives.
	 */
	public static final ParameterizedKey<Double> reviewRating = new ParameterizedKey<Double>("reviewRating", "getReviewRating", "setReviewRating", Double.class);

	/**
	 * reviewButton and the other RowModel keys below (legalNote, favorite, share,
	 * suggestedRecipes, suggestedCocktails) share one value class and differ only by name.
	 */
	public static final ParameterizedKey<RowModel> reviewButton = new ParameterizedKey<RowModel>("reviewButton", "getReviewButton", "setReviewButton", RowModel.class);

	public static final ParameterizedKey<TextModel> productAdditionalInformation = new ParameterizedKey<TextModel>("productAdditionalInformation", "getProductAdditionalInformation", "setProductAdditionalInformation", TextModel.class);

	public static final ParameterizedKey<TextModel> saleArgument = new ParameterizedKey<TextModel>("saleArgument", "getSaleArgument", "setSaleArgument", TextModel.class);

	public static final ParameterizedKey<TextModel> textMarketingShort = new ParameterizedKey<TextModel>("textMarketingShort", "getTextMarketingShort", "setTextMarketingShort", TextModel.class);

	public static final ParameterizedKey<TextModel> detailedInfoTitle = new ParameterizedKey<TextModel>("detailedInfoTitle", "getDetailedInfoTitle", "setDetailedInfoTitle", TextModel.class);

	public static final ParameterizedKey<List<Section>> detailedInfo = new ParameterizedKey<List<Section>>("detailedInfo", "getDetailedInfo", "setDetailedInfo", List.class);

	public static final ParameterizedKey<TextModel> expertRatingTitle = new ParameterizedKey<TextModel>("expertRatingTitle", "getExpertRatingTitle", "setExpertRatingTitle", TextModel.class);

	public static final ParameterizedKey<List<AvailabilityView>> expertRatings = new ParameterizedKey<List<AvailabilityView>>("expertRatings", "getExpertRatings", "setExpertRatings", List.class);

	/**
	 * For Boolean keys the property name is taken whole, so the getter is getExpertRatingIsHidden,
	 * not isExpertRatingHidden or isExpertRatingIsHidden.
	 */
	public static final ParameterizedKey<Boolean> expertRatingIsHidden = new ParameterizedKey<Boolean>("expertRatingIsHidden", "getExpertRatingIsHidden", "setExpertRatingIsHidden", Boolean.class);

	public static final ParameterizedKey<TextModel> tastingSectionTitle = new ParameterizedKey<TextModel>("tastingSectionTitle", "getTastingSectionTitle", "setTastingSectionTitle", TextModel.class);

	public static final ParameterizedKey<List<LabelPair>> tastingInfo = new ParameterizedKey<List<LabelPair>>("tastingInfo", "getTastingInfo", "setTastingInfo", List.class);

	/**
	 * tastingInfoIsHidden and tastingInfoSeparatorIsHidden are separate keys, so the list and its
	 * separator each carry their own Boolean.
	 */
	public static final ParameterizedKey<Boolean> tastingInfoIsHidden = new ParameterizedKey<Boolean>("tastingInfoIsHidden", "getTastingInfoIsHidden", "setTastingInfoIsHidden", Boolean.class);

	public static final ParameterizedKey<Boolean> tastingInfoSeparatorIsHidden = new ParameterizedKey<Boolean>("tastingInfoSeparatorIsHidden", "getTastingInfoSeparatorIsHidden", "setTastingInfoSeparatorIsHidden", Boolean.class);

	public static final ParameterizedKey<List<PointBubbleModel>> portraits = new ParameterizedKey<List<PointBubbleModel>>("portraits", "getPortraits", "setPortraits", List.class);

	public static final ParameterizedKey<RowModel> legalNote = new ParameterizedKey<RowModel>("legalNote", "getLegalNote", "setLegalNote", RowModel.class);

	public static final ParameterizedKey<RowModel> favorite = new ParameterizedKey<RowModel>("favorite", "getFavorite", "setFavorite", RowModel.class);

	public static final ParameterizedKey<RowModel> share = new ParameterizedKey<RowModel>("share", "getShare", "setShare", RowModel.class);

	/**
	 * ProductViewData here is the app.model4 type named in the imports, so a value from another
	 * package with the same simple name does not match this key's class.
	 */
	public static final ParameterizedKey<ProductViewData> productViewData = new ParameterizedKey<ProductViewData>("productViewData", "getProductViewData", "setProductViewData", ProductViewData.class);

	/**
	 * Even a name that already starts with "is" gets the "get" prefix: isAvailableOnline gives
	 * getIsAvailableOnline.
	 */
	public static final ParameterizedKey<Boolean> isAvailableOnline = new ParameterizedKey<Boolean>("isAvailableOnline", "getIsAvailableOnline", "setIsAvailableOnline", Boolean.class);

	public static final ParameterizedKey<List<InspirePoint>> inspirePoints = new ParameterizedKey<List<InspirePoint>>("inspirePoints", "getInspirePoints", "setInspirePoints", List.class);

	/**
	 * This key carries a whole ProductPageModel, not a plain row.
	 */
	public static final ParameterizedKey<ProductPageModel> addToCartButton = new ParameterizedKey<ProductPageModel>("addToCartButton", "getAddToCartButton", "setAddToCartButton", ProductPageModel.class);

	/**
	 * The separator between availability and the sale argument is a whole ItemModel, not a Boolean
	 * flag like the IsHidden keys.
	 */
	public static final ParameterizedKey<ItemModel> availabilitySaleArgumentSeparator = new ParameterizedKey<ItemModel>("availabilitySaleArgumentSeparator", "getAvailabilitySaleArgumentSeparator", "setAvailabilitySaleArgumentSeparator", ItemModel.class);

	public static final ParameterizedKey<TextModel> webExclusivePriceLabel = new ParameterizedKey<TextModel>("webExclusivePriceLabel", "getWebExclusivePriceLabel", "setWebExclusivePriceLabel", TextModel.class);

	public static final ParameterizedKey<TopPicksViewModel> availableInStoreSection = new ParameterizedKey<TopPicksViewModel>("availableInStoreSection", "getAvailableInStoreSection", "setAvailableInStoreSection", TopPicksViewModel.class);

	public static final ParameterizedKey<TextModel> maximumQuantityAllowedLabel = new ParameterizedKey<TextModel>("maximumQuantityAllowedLabel", "getMaximumQuantityAllowedLabel", "setMaximumQuantityAllowedLabel", TextModel.class);

	/**
	 * headerAccessibilityDescription carries a plain String rather than a TextModel, as title does
	 * further down.
	 */
	public static final ParameterizedKey<String> headerAccessibilityDescription = new ParameterizedKey<String>("headerAccessibilityDescription", "getHeaderAccessibilityDescription", "setHeaderAccessibilityDescription", String.class);

	public static final ParameterizedKey<RowModel> suggestedRecipes = new ParameterizedKey<RowModel>("suggestedRecipes", "getSuggestedRecipes", "setSuggestedRecipes", RowModel.class);

	public static final ParameterizedKey<RowModel> suggestedCocktails = new ParameterizedKey<RowModel>("suggestedCocktails", "getSuggestedCocktails", "setSuggestedCocktails", RowModel.class);

	/**
	 * allReviewsTitle and allReviewsViewModel use getter names without the "get" prefix. Any
	 * getter matching these keys must carry those exact names.
	 */
	public static final ParameterizedKey<TextModel> allReviewsTitle = new ParameterizedKey<TextModel>("allReviewsTitle", "allReviewsTitle", "setAllReviewsTitle", TextModel.class);

	public static final ParameterizedKey<ReportReviewModel> allReviewsViewModel = new ParameterizedKey<ReportReviewModel>("allReviewsViewModel", "allReviewsViewModel", "setAllReviewsViewModel", ReportReviewModel.class);

	public static final ParameterizedKey<TextModel> lotteryLabel = new ParameterizedKey<TextModel>("lotteryLabel", "getLotteryLabel", "setLotteryLabel", TextModel.class);

	/**
	 * promotionalAgentLabel carries a single Section, while detailedInfo carries a List of
	 * Sections under the raw List class.
	 */
	public static final ParameterizedKey<Section> promotionalAgentLabel = new ParameterizedKey<Section>("promotionalAgentLabel", "getPromotionalAgentLabel", "setPromotionalAgentLabel", Section.class);

	public static final ParameterizedKey<TextModel> promotionalAgentHint = new ParameterizedKey<TextModel>("promotionalAgentHint", "getPromotionalAgentHint", "setPromotionalAgentHint", TextModel.class);

	/**
	 * ThemeColors here is app.ui.form.ThemeColors, as imported, not the app.model4 type of the
	 * same simple name.
	 */
	public static final ParameterizedKey<ThemeColors> theme = new ParameterizedKey<ThemeColors>("theme", "getTheme", "setTheme", ThemeColors.class);

	/**
	 * title and messageViewData follow the same unprefixed getter pattern as in the other property
	 * classes.
	 */
	public static final ParameterizedKey<String> title = new ParameterizedKey<String>("title","title","setTitle", String.class);

	/**
	 * messageViewData carries an ErrorType from app.model4, not a view-data model, whatever its
	 * name suggests.
	 */
	public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<ErrorType>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);

	/**
	 * The list order is the order of the arguments to Arrays.asList, not the order of the field
	 * declarations, so a key can be moved above without changing its place in the list.
	 * Collections.unmodifiableList makes any add, remove or set on properties throw
	 * UnsupportedOperationException.
	 */
	static
	{
		// Every key declared above must also be listed here. Any key missing from this list is
		// never handed to BaseItem. Keep the list in step when adding or removing a key.
		properties = Collections.unmodifiableList(Arrays.asList(productImage, productIPIcon, dradaDorBanner, prisaRio, gammeMarketing, particularities, freeShippingBanner, noticeBanner, productName, priceFeeHint, topPicks, reviewRating, reviewButton, productAdditionalInformation, saleArgument, textMarketingShort, detailedInfoTitle, detailedInfo, expertRatingTitle, expertRatings, expertRatingIsHidden, tastingSectionTitle, tastingInfo, tastingInfoIsHidden, tastingInfoSeparatorIsHidden, portraits, legalNote, favorite, share, productViewData, isAvailableOnline, inspirePoints, addToCartButton, availabilitySaleArgumentSeparator, webExclusivePriceLabel, availableInStoreSection, maximumQuantityAllowedLabel, headerAccessibilityDescription, suggestedRecipes, suggestedCocktails, allReviewsTitle, allReviewsViewModel, lotteryLabel, promotionalAgentLabel, promotionalAgentHint, theme, title, messageViewData));
	}
}
