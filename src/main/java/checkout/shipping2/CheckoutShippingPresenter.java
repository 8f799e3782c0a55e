/*
 * Presents three mutually exclusive shipping choices for a cart: in-store, home delivery, and home
 * delivery on a chosen date. Each choice is a row with a price label, subtext, loading indicator,
 * accessibility text and an on/off toggle. The first bind goes through bind2, which builds the
 * three rows into the builder's next-step, price and secondary slots, subscribes to each toggle
 * and picks the initial choice. Later binds refresh those same rows in place and recompute the
 * toggles while the updating flag blocks the select methods. Turning a toggle on runs a select
 * method, which switches the other two toggles off and sets the shipping method icon.
 */
package checkout.shipping2;

import app.model.AssetKey;

import app.util2.Joiner;
import app.util2.StringUtils;

import app.dialog.ComponentFactory;

import reactive3.ParentedSubscriber;
import reactive3.CompositeCancellable;
import reactive3.SkipCounter;

import app.model4.CartDisplayData;

import color.HexColor;

import app.toggle.ToggleFields;
import app.toggle.ToggleModel;

import item.LoadingViewModel;

import textview.TextViewModel;

import i18n.Translator;

import payment.PaymentSettingKind;
import payment.PaymentSettings;

import app.di4.ResourceKey;

public class CheckoutShippingPresenter extends AbstractShippingMethodModel {

	/**
	 * Text color given to the store row's free-shipping text, both when the row is built and when
	 * it is refreshed.
	 */
	private static final HexColor ACCENT_COLOR = new HexColor("de3138");

	/**
	 * Read only by storeLabel, which asks it for the cart information details.
	 */
	private final PaymentSettings cartSource;
	private final Translator stringResolver;
	private LoadingViewModel homeHidden, storeHidden, chosenDateHidden;
	/**
	 * True only during bind's refresh pass. While it is set, selectStore, selectHome and
	 * selectChosenDate return without touching toggles or the icon, so toggle events raised by
	 * updateSelection do not loop back into them.
	 */
	private boolean updating;
	/**
	 * Data from the current bind. Every build, refresh, has* and select method reads it, so it
	 * must be assigned before any of them runs.
	 */
	private CartDisplayData selectedMethod;
	/**
	 * Assigned by the toggle-building methods during bind2 and null before that; bind checks
	 * storeDeliveryOption for null to tell a first bind from a later one.
	 */
	private ToggleModel storeDeliveryOption, homeDeliveryOption, chosenDateOption;
	/**
	 * Replaced with new instances on every refresh; setVisibility acts on whichever instances are
	 * current at the time.
	 */
	private TextViewModel homeInfo, storeInfo, storeDiscountInfo, storeAltInfo, chosenDateInfo;

	public CheckoutShippingPresenter(Translator translator, PaymentSettings settings) {
		stringResolver = translator;
		cartSource = settings;
		initialize();
	}

	private String deliveryText(boolean entitled, String info) {
		// Shows the translated unavailable subtext when the option is missing or its text is
		// blank. For example, hasStore() false with a non-blank total text still yields the
		// unavailable message.
		if (StringUtils.isBlank(info) || !entitled) return stringResolver.translate(ResourceKey.CHECKOUT_DELIVERY_UNAVAILABLE_SUBTEXT);
		return info;
	}

	private boolean hasStore() {
		// The store option exists only when the data carries delivery info, and selectStore passes
		// that same object as the icon.
		return selectedMethod.getDeliveryInfo() != null;
	}

	// Applies the toggle state directly, without reporting a newly selected shipping method.
	private void updateSelection() {
		// Makes the same decision as the end of bind2, but sets the toggles by hand. bind sets
		// updating before calling this, so the select methods would return early here.
		if (selectedMethod.hasFee() && !selectedMethod.hasPromotion()) {
			if (!selectedMethod.isEmpty() && (!selectedMethod.isRequired() || selectedMethod.isDeliverySelected())) {
				if (selectedMethod.isRequired()) {
					this.chosenDateOption.setOn(Boolean.TRUE);
					this.homeDeliveryOption.setOn(Boolean.FALSE);
					this.storeDeliveryOption.setOn(Boolean.FALSE);
				}
				// A fee without a promotion, a non-empty method, and either not required or with
				// delivery selected: a non-required method keeps its current toggle states.
				return;
			}
			this.homeDeliveryOption.setOn(Boolean.TRUE);
			this.storeDeliveryOption.setOn(Boolean.FALSE);
			this.chosenDateOption.setOn(Boolean.FALSE);
			return;
		}
		this.storeDeliveryOption.setOn(Boolean.TRUE);
		this.homeDeliveryOption.setOn(Boolean.FALSE);
		this.chosenDateOption.setOn(Boolean.FALSE);
	}

	private ToggleModel storeDeliveryOption() {
		// Assigns the field as a side effect. The toggle is on when the data has a promotion, and
		// enabled only when a store option exists.
		storeDeliveryOption = ToggleModel.builder().withOn(selectedMethod.hasPromotion()).withEnabled(hasStore()).build();
		return storeDeliveryOption;
	}

	private String storeLabel() {
		var index = cartSource.getDetails(PaymentSettingKind.CART_INFORMATION);
		// Missing cart information and a cart that is not gift-wrapped both get the plain in-store
		// label; only a gift-wrapped cart gets the contingency label.
		if (index == null) return stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_IN_STORE_DELIVERY);
		if (!index.isGiftWrapped()) return stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_IN_STORE_DELIVERY);
		return stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_IN_STORE_DELIVERY_CONTINGENCY);
	}

	private boolean hasHomeDelivery() {
		return selectedMethod.getDelivery() != null;
	}

	private boolean hasChosenDate() {
		// Needs both a delivery option and isDeliverySelected(); if either is missing, the
		// chosen-date row is unavailable.
		if (selectedMethod.getDeliveryOption() == null) return false;
		return selectedMethod.isDeliverySelected();
	}

	// While loading, the indicators are shown and the price labels hidden.
	public void setVisibility(boolean hidden) {
		// Indicators take the inverse of the flag: setVisibility(true) shows all three, and
		// setVisibility(false) hides them.
		storeHidden.setHidden(!hidden);
		homeHidden.setHidden(!hidden);
		chosenDateHidden.setHidden(!hidden);
		
		// Store prices depend on free shipping. With hidden false and isFreeShipping true, the
		// regular price hides while the discount and strikethrough texts show; with isFreeShipping
		// false it is the other way round.
		storeInfo.setHidden(hidden || selectedMethod.isFreeShipping());
		storeDiscountInfo.setHidden(hidden || !selectedMethod.isFreeShipping());
		storeAltInfo.setHidden(hidden || !selectedMethod.isFreeShipping());
		homeInfo.setHidden(hidden);
		chosenDateInfo.setHidden(hidden);
	}

	@Override
	public void show() {
		setProperty(ShippingMethodFields.hiddenFlag, false);
	}

	@Override
	public void hide() {
		setProperty(ShippingMethodFields.hiddenFlag, true);
	}

	@Override
	public void clear() {
		// Resets to the in-store choice; this is ignored while a refresh is in progress.
		selectStore(true);
	}

	/**
	 * Takes the same path as the chosen-date toggle turning on, including the updating check.
	 */
	public void onChosenDateSelected() {
		selectChosenDate(true);
	}

	public void onHomeDeliverySelected() {
		selectHome(true);
	}

	public void bind2(CartDisplayData pickerItem) {
		// Must be set first, because the build methods and has* checks below read selectedMethod.
		this.selectedMethod = pickerItem;
		
		var builder = this.builder();
		String oop = stringResolver.translate(ResourceKey.PRODUCT_DETAIL_SHIPPING_OPTION);
		TextViewModel str = ComponentFactory.textOf(oop);
		
		// The refresh methods rely on this slot mapping: the store row goes in nextStepLabel, the
		// home row in priceLabel and the chosen-date row in secondaryLabel. refreshStore,
		// refreshHome and refreshChosenDate read these slots back and cast them to
		// ShippingMethodViewModelImpl.
		builder.subtextLabel(str);
		builder.nextStepLabel(buildStoreInfo());
		builder.priceLabel(buildHomeDeliveryInfo());
		builder.secondaryLabel(buildChosenDateInfo(pickerItem));
		builder.apply();
		
		// Must come after builder.apply(), because the build methods above create the toggle
		// fields. Each listener skips the toggle's current IS_ON value and hears every later one (the
		// row or its radio turned on), and the select methods ignore false.
		storeDeliveryOption.observeValue(ToggleFields.IS_ON).filter(new SkipCounter<>(1)).subscribeOn(new StoreDeliveryListener(getEvents(), this));
		homeDeliveryOption.observeValue(ToggleFields.IS_ON).filter(new SkipCounter<>(1)).subscribeOn(new HomeDeliveryListener(getEvents(), this));
		chosenDateOption.observeValue(ToggleFields.IS_ON).filter(new SkipCounter<>(1)).subscribeOn(new ChosenDateListener(getEvents(), this));
		
		// Picks the initial choice through the select methods, so the icon is set too. Example: a
		// fee without a promotion on an empty method selects home; a fee on a non-empty, required
		// method with delivery selected selects the chosen date; no fee, or any promotion, selects
		// the store. A fee on a non-empty, non-required method selects nothing, so the toggles
		// keep their built states.
		if (selectedMethod.hasFee() && !selectedMethod.hasPromotion()) {
			if (!selectedMethod.isEmpty() && (!selectedMethod.isRequired() || selectedMethod.isDeliverySelected())) {
				if (selectedMethod.isRequired()) {
					selectChosenDate(true);
				}
				return;
			}
			selectHome(true);
			return;
		}
		selectStore(true);
	}

	@Override
	public void bind(CartDisplayData pickerItem) {
		// The first bind builds the rows and toggles that later binds refresh.
		if (storeDeliveryOption == null) { bind2(pickerItem); return; }
		this.selectedMethod = pickerItem;
		// Set before the refresh so that toggle events from updateSelection reach the select
		// methods and are dropped; otherwise each event would set the icon and flip the other
		// toggles again.
		this.updating = true;
		
		refreshStore();
		refreshHome();
		refreshChosenDate();
		updateSelection();
		
		this.updating = false;
	}

	private void refreshHome() {
		// The home price is the shipping cost, shown only when home delivery exists; otherwise an
		// empty title takes its place.
		homeInfo = ComponentFactory.textOf(selectedMethod.getShippingCost());
		
		// Reads back the home row that bind2 placed in the priceLabel slot.
		var cast = (ShippingMethodViewModelImpl) this.getPriceLabel();
		cast.setPriceLabel(hasHomeDelivery() ? this.homeInfo : ComponentFactory.createEmptyTitle());
		
		String deliverySentence = deliveryText(hasHomeDelivery(), selectedMethod.getSubtotal());
		TextViewModel subtext = ComponentFactory.textOf(deliverySentence);
		cast.setSubtextLabel(subtext);
		
		String displayName = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY);
		String shippingCost = this.selectedMethod.getShippingCost();
		// Home delivery has no discounted price, so describeDelivery receives null and leaves out
		// the discounted-price phrase.
		String ingredients = null;
		String wrong = selectedMethod.getSubtotal();
		String description = describeDelivery(displayName, shippingCost, ingredients, wrong);
		cast.setAccessibilityDescription(description);
		
		// Writes the updated row back into the same slot it was read from.
		this.setPriceLabel(cast);
	}

	private void refreshStore() {
		// The three store texts use the same flag values as in buildStoreInfo: the regular price
		// is created with isFreeShipping, and the strikethrough and discount texts with its
		// negation.
		storeInfo = ComponentFactory.createTextWithFlag(selectedMethod.getTotalText2(), selectedMethod.isFreeShipping());
		storeAltInfo = ComponentFactory.createTextWithFlag(selectedMethod.getTotalText2(), !selectedMethod.isFreeShipping());
		storeDiscountInfo = ComponentFactory.createTextWithFlag(selectedMethod.getFreeShippingText(), !selectedMethod.isFreeShipping());
		storeDiscountInfo.setTextColor(ACCENT_COLOR);
		
		ShippingMethodViewModelImpl cast = (ShippingMethodViewModelImpl) this.getNextStepLabel();
		cast.setPriceLabel(hasStore() ? this.storeInfo : ComponentFactory.createEmptyTitle());
		cast.setStrikethroughPriceLabel(hasStore() ? this.storeAltInfo : ComponentFactory.createEmptyTitle());
		cast.setReducedLabel(hasStore() ? this.storeDiscountInfo : ComponentFactory.createEmptyTitle());
		
		String sentence = deliveryText(hasStore(), selectedMethod.getTotalText());
		TextViewModel nonAlcoholic = ComponentFactory.textOf(sentence);
		cast.setSubtextLabel(nonAlcoholic);
		
		// The accessibility text reads the free-shipping text as the discounted price and the
		// subtotal as the trailing info.
		String bulk = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_IN_STORE_DELIVERY);
		String juice = this.selectedMethod.getTotalText2();
		String seafood = selectedMethod.getFreeShippingText();
		String candy = selectedMethod.getSubtotal();
		String wars = describeDelivery(bulk, juice, seafood, candy);
		cast.setAccessibilityDescription(wars);
		
		this.setNextStepLabel(cast);
	}

	private void refreshChosenDate() {
		// The chosen-date row shows the discount text as its price and the label as its subtext.
		chosenDateInfo = ComponentFactory.textOf(selectedMethod.getDiscountText());
		ShippingMethodViewModelImpl cast = (ShippingMethodViewModelImpl) getSecondaryLabel();
		cast.setPriceLabel(hasChosenDate() ? this.chosenDateInfo : ComponentFactory.createEmptyTitle());
		
		String deliverySentence = deliveryText(hasChosenDate(), selectedMethod.getLabel());
		TextViewModel subtext = ComponentFactory.textOf(deliverySentence);
		cast.setSubtextLabel(subtext);
		
		String displayName = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY_CHOSEN_DATE);
		String discountText = selectedMethod.getDiscountText();
		String fiction = null;
		String label = selectedMethod.getLabel();
		String description = describeDelivery(displayName, discountText, fiction, label);
		cast.setAccessibilityDescription(description);
		
		setSecondaryLabel(cast);
	}

	private ShippingMethodViewModel buildStoreInfo() {
		// Loading indicators are created again on every build and kept in fields for
		// setVisibility.
		this.storeHidden = ComponentFactory.createLoadingViewModel(true);
		this.storeInfo = ComponentFactory.createTextWithFlag(selectedMethod.getTotalText2(), selectedMethod.isFreeShipping());
		this.storeAltInfo = ComponentFactory.createTextWithFlag(selectedMethod.getTotalText2(), !selectedMethod.isFreeShipping());
		this.storeDiscountInfo = ComponentFactory.createTextWithFlag(selectedMethod.getFreeShippingText(), !selectedMethod.isFreeShipping());
		
		storeDiscountInfo.setTextColor(ACCENT_COLOR);

		// The row is hidden when there is no store option. Its toggle comes from
		// storeDeliveryOption(), which also stores it in the field that bind2 later subscribes to.
		var starts = ShippingMethodViewModelImpl.builder().shippingMethodLabel(ComponentFactory.textOf(this.storeLabel()))
				.priceLabel(this.hasStore() ? this.storeInfo : ComponentFactory.createEmptyTitle())
				.strikethroughPriceLabel(this.hasStore() ? this.storeAltInfo : ComponentFactory.createEmptyTitle())
				.reducedLabel(this.hasStore() ? this.storeDiscountInfo : ComponentFactory.createEmptyTitle())
				.subtextLabel(ComponentFactory.textOf(this.deliveryText(this.hasStore(), selectedMethod.getTotalText())))
				.shippingNextStepLabel(ComponentFactory.createEmptyTitle())
				.selectedMethodSwitch(this.storeDeliveryOption())
				.isHidden(!this.hasStore());
		
		var title = ComponentFactory.createImage(AssetKey.CHECKOUT_STORE);
		var limit = starts.shippingMethodImage(title)
				.loadingIndicator(storeHidden);
		
		String displayName = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_IN_STORE_DELIVERY);
		var wine = selectedMethod.getTotalText2();
		var poop = selectedMethod.getFreeShippingText();
		var dimple = selectedMethod.getSubtotal();
		var serve = describeDelivery(displayName, wine, poop, dimple);
		
		var umlaut = limit.accessibilityDescription(serve);
		return umlaut.build();
	}

	private ShippingMethodViewModel buildHomeDeliveryInfo() {
		homeHidden = ComponentFactory.createLoadingViewModel(true);
		// Kept in a field so refreshHome and setVisibility can work on the same price text.
		homeInfo = ComponentFactory.textOf(selectedMethod.getShippingCost());
		
		var starts2 = ShippingMethodViewModelImpl.builder();
		var honestTrip = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY);
		var oop2 = ComponentFactory.textOf(honestTrip);
		var walnut = starts2.shippingMethodLabel(oop2);
		
		var homePriceLabel = this.hasHomeDelivery() ? this.homeInfo : ComponentFactory.createEmptyTitle();
		
		var empty = walnut.priceLabel(homePriceLabel);
		var oop3 = ComponentFactory.createEmptyTitle();
		var gut = empty.reducedLabel(oop3);
		
		var str = ComponentFactory.textOf(deliveryText(hasHomeDelivery(), selectedMethod.getSubtotal()));
		var shipping = gut.subtextLabel(str);
		
		var notebook = ComponentFactory.createEmptyTitle();
		var book = shipping.shippingNextStepLabel(notebook);
		
		// Assigns homeDeliveryOption as a side effect; bind2 subscribes to that field after apply.
		var bookSwitch = this.buildHomeDeliveryOption();
		boolean b = !hasHomeDelivery();
		// The row is hidden when the data has no home delivery.
		var pool = book.selectedMethodSwitch(bookSwitch).isHidden(b);
		
		var binderImage = ComponentFactory.createImage(AssetKey.CHECKOUT_HOME);
		var wood = pool.shippingMethodImage(binderImage).loadingIndicator(homeHidden);
		
		String displayName = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY);
		var wine = selectedMethod.getShippingCost();
		var poop = selectedMethod.getSubtotal();
		var serve = describeDelivery(displayName, wine, null, poop);
		var umlaut = wood.accessibilityDescription(serve);
		
		return umlaut.build();
	}

	private ShippingMethodViewModel buildChosenDateInfo(CartDisplayData pickerItem) {
		chosenDateHidden = ComponentFactory.createLoadingViewModel(true);
		// Uses pickerItem, the same object bind2 just stored in selectedMethod, while
		// hasChosenDate() reads the field.
		chosenDateInfo = ComponentFactory.textOf(pickerItem.getDiscountText());
		
		var trip = ShippingMethodViewModelImpl.builder().shippingMethodLabel(ComponentFactory.textOf(stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY_CHOSEN_DATE)));
		
		var chosenDatePriceLabel = hasChosenDate() ? chosenDateInfo : ComponentFactory.createEmptyTitle();
		var pregame = trip.priceLabel(chosenDatePriceLabel);
		
		var oop3 = ComponentFactory.createEmptyTitle();
		var stays = pregame.reducedLabel(oop3);
		
		var whatever = ComponentFactory.textOf(deliveryText(hasChosenDate(), pickerItem.getLabel()));
		var walnut = stays.subtextLabel(whatever);
		
		var index = stringResolver.translate(ResourceKey.CHECKOUT_DELIVERY_NEXT_STEP_LABEL);
		var cutting = ComponentFactory.textOf(index);
		// Only the chosen-date row gets a translated next-step label; the store and home rows use
		// an empty title.
		var christmas = walnut.shippingNextStepLabel(cutting);
		
		var bread = christmas.selectedMethodSwitch(buildChosenDateOption());
		// This local homeHidden shadows the field and holds hasChosenDate(); the row is hidden
		// when it is false.
		boolean homeHidden = hasChosenDate();
		var hidden = bread.isHidden(!homeHidden);
		
		boolean chosenDateEnabled = pickerItem.isDeliverySelected();
		// Also flags the row as hidden by config when delivery is not selected. Because
		// hasChosenDate() itself needs isDeliverySelected(), that case sets both hidden flags.
		var hiddenOp2 = hidden.isHiddenByConfig(!chosenDateEnabled);
		var title2 = ComponentFactory.createImage(AssetKey.CHECKOUT_HOME_CHOSEN_DATE);
		var powder = hiddenOp2.shippingMethodImage(title2);
		
		var pink = powder.loadingIndicator(chosenDateHidden);
		String displayName = stringResolver.translate(ResourceKey.SHOPPING_CART_SHIPPING_MODE_HOME_DELIVERY_CHOSEN_DATE);
		var wine = pickerItem.getDiscountText();
		var poop = pickerItem.getLabel();
		var serve = describeDelivery(displayName, wine, null, poop);
		var umlaut = pink.accessibilityDescription(serve);
		return umlaut.build();
	}

	private ToggleModel buildChosenDateOption() {
		var boxer = ToggleModel.builder();
		boolean rose = selectedMethod.isRequired();
		// The toggle is on only for a required method that has a chosen date, and enabled whenever
		// a chosen date exists. Assigns the field.
		return chosenDateOption = boxer.withOn(rose && hasChosenDate()).withEnabled(hasChosenDate()).build();
	}

	private String describeDelivery(String id, String price, String discounted, String info) {
		// Joins the name, the regular-price phrase, the optional discounted-price phrase and the
		// info with ", ". Null parts are handled as the joiner's useForNull setting decides.
		var wrong = Joiner.on(", ").useForNull();
		String regularPricePhrase = stringResolver.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REGULAR_PRICE, price);
		boolean bend = discounted == null;
		String knock = null;
		// The discounted phrase is translated only for a non-null discounted price; the home and
		// chosen-date rows always pass null.
		if (!bend) knock = stringResolver.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_DISCOUNTED_PRICE, discounted);
		return wrong.join(id, regularPricePhrase, knock, info);
	}

	private ToggleModel buildHomeDeliveryOption() {
		// The toggle is on when the method is empty, and enabled only when home delivery exists.
		return homeDeliveryOption = ToggleModel.builder().withOn(selectedMethod.isEmpty()).withEnabled(this.hasHomeDelivery()).build();
	}

	private void selectHome(boolean ack) {
		// False values come from a toggle turning off, including the off switches these methods
		// make themselves, and are ignored.
		if (!ack) return;
		if (updating) return;
		// Keeps exactly one toggle on: this one on and the other two off. The icon then comes from
		// the home delivery data.
		this.homeDeliveryOption.setOn(Boolean.TRUE);
		this.storeDeliveryOption.setOn(Boolean.FALSE);
		this.chosenDateOption.setOn(Boolean.FALSE);
		this.setShippingMethodIcon(selectedMethod.getDelivery());
	}

	private void selectStore(boolean ack) {
		if (!ack) return;
		if (updating) return;
		// Store on, the other two off; the icon comes from the delivery info that hasStore()
		// checks.
		this.storeDeliveryOption.setOn(Boolean.TRUE);
		this.homeDeliveryOption.setOn(Boolean.FALSE);
		this.chosenDateOption.setOn(Boolean.FALSE);
		
		var bunker = selectedMethod.getDeliveryInfo();
		this.setShippingMethodIcon(bunker);
	}

	private void selectChosenDate(boolean ack) {
		if (!ack) return;
		if (updating) return;
		
		// Chosen date on, the other two off; the icon comes from the delivery option that
		// hasChosenDate() checks.
		this.chosenDateOption.setOn(Boolean.TRUE);
		this.homeDeliveryOption.setOn(Boolean.FALSE);
		this.storeDeliveryOption.setOn(Boolean.FALSE);
		this.setShippingMethodIcon(selectedMethod.getDeliveryOption());
	}

	/**
	 * Registered on the presenter's events registry. It receives the store toggle's IS_ON values
	 * after the first one is skipped and forwards each value through applyStore.
	 */
	private static class StoreDeliveryListener extends ParentedSubscriber<Boolean, CheckoutShippingPresenter> {

		public StoreDeliveryListener(CompositeCancellable registry, CheckoutShippingPresenter location) {
			super(registry, location);
		}

		@Override
		protected void onValueWithParent(Boolean flag, CheckoutShippingPresenter crater) {
			CheckoutShippingPresenter.applyStore(crater, flag);
		}
	}

	/**
	 * Same pattern as the store listener, for the home toggle through applyHome.
	 */
	private static class HomeDeliveryListener extends ParentedSubscriber<Boolean, CheckoutShippingPresenter> {

		public HomeDeliveryListener(CompositeCancellable registry, CheckoutShippingPresenter location) {
			super(registry, location);
		}

		@Override
		protected void onValueWithParent(Boolean flag, CheckoutShippingPresenter crater) {
			applyHome(crater, flag);
		}
	}

	/**
	 * Same pattern for the chosen-date toggle through applyChosenDate.
	 */
	private static class ChosenDateListener extends ParentedSubscriber<Boolean, CheckoutShippingPresenter> {

		public ChosenDateListener(CompositeCancellable registry, CheckoutShippingPresenter location) {
			super(registry, location);
		}

		@Override
		protected void onValueWithParent(Boolean flag, CheckoutShippingPresenter crater) {
			applyChosenDate(crater, flag);
		}
	}

	/**
	 * Static bridges that the nested listeners call to reach the private select methods; each
	 * passes the toggle value through unchanged.
	 */
	static void applyStore(CheckoutShippingPresenter checkBox, boolean radio) {
		checkBox.selectStore(radio);
	}

	static void applyHome(CheckoutShippingPresenter aStatic, boolean dyn) {
		aStatic.selectHome(dyn);
	}

	static void applyChosenDate(CheckoutShippingPresenter aStatic, boolean dyn) {
		aStatic.selectChosenDate(dyn);
	}
}
