/*
 * Drives the cart points card from cart contents and the member's account. bind stores the
 * products, builds the labels and buttons while keeping its own references to them, then shows the
 * loading flag and asks the session for the primary account. The account reply picks a path: no
 * account shows the unavailable state, and an empty cart shows the non-member state. Otherwise the
 * points request and the promotion notices are combined and handled on the dispatcher in
 * onPointsLoaded. Results also go into an IncentiveData, which the detail button hands to the
 * listener.
 */
package app.incentive;

import app.account.CartService;
import app.account.StoreConfigSource;
import app.account.MemberAccessSource;
import app.account.SessionService;
import app.cart.model.CartItemBase;
import app.cart.model.InspirePointsCheckout;
import app.cart.model.InspirePointsCheckoutBase;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import i18n.Translator;
import app.model.AccountDataBase;
import app.model4.CartDisplayData;
import app.model4.ProductItem;
import app.row.Row;
import app.row.RowModel;
import app.task.Dispatcher;
import app.task.Result;
import textview.TextModel;
import textview.TextViewModel;
import app.util2.CollectionUtils;
import app.util2.Joiner;
import app.util2.StringUtils;

import app.click.PairClickHandler;
import app.click.ClickHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import promotions2.PromotionsResponse;

import reactive3.CallbackObserver;
import reactive3.OperationState;
import reactive3.PairCombiner;

import user.profile.MembershipStatus;

public class InspirePointsCardPresenter extends InspirePointsCardBase {
	/**
	 * Products captured by bind and read when the account arrives, to build the points request.
	 */
	private List<ProductItem> offers;
	private TextViewModel descriptionLabel;
	private Row incentiveButton;
	private TextViewModel pointsLabel;
	private Row detailButton;
	/**
	 * Shared result record holding the membership status, the computed checkout and the points
	 * text. The detail button passes it to the listener, and InspirePointsCartView.bind reads the
	 * same fields.
	 */
	private final IncentiveData viewState = new IncentiveData();
	private final CartService cartService;
	private final SessionService sessionService;
	private final Translator resourceProvider;
	private final StoreConfigSource currencyFormatter;
	private final MemberAccessSource promotionsService;
	private final Dispatcher dispatcher;

	/**
	 * Static nested class; the presenter arrives as the second argument, matching the this passed
	 * to doOnEachState in requestPoints.
	 */
	private static class InspirePointsDetailsCallback extends CallbackObserver<Optional<AccountDataBase>, InspirePointsCardPresenter> {
		@Override
		public void onValue(Optional<AccountDataBase> optional, InspirePointsCardPresenter inspirePointsCardPresenter) {
			inspirePointsCardPresenter.onMembershipLoaded(optional);
		}
	}

	public InspirePointsCardPresenter(CartService cartService, MemberAccessSource promotionsService, SessionService sessionService, Translator translator, StoreConfigSource currencyFormatter, Dispatcher dispatcher) {
		this.cartService = cartService;
		this.sessionService = sessionService;
		this.resourceProvider = translator;
		this.currencyFormatter = currencyFormatter;
		this.promotionsService = promotionsService;
		this.dispatcher = dispatcher;
		// Runs once per presenter, before any bind, to fill the hidden default.
		initializeDefaults();
	}

	/**
	 * Each create method also caches the new view object in a field, because later updates such as
	 * showUnavailable and buildTitle change these cached objects directly.
	 */
	private RowModel createDetailsButton() {
		Row createRowWithTap = ComponentFactory.createActionRow(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAILS), createViewUpdater());
		this.detailButton = createRowWithTap;
		return createRowWithTap;
	}

	private RowModel createIncentiveButton() {
		// Starts with a null title, which buildTitle skips until a membership branch sets one.
		Row createRow = ComponentFactory.createTitleRow(null);
		this.incentiveButton = createRow;
		createRow.setTap(createTitleUpdater(createRow));
		return this.incentiveButton;
	}

	private TextModel createPointsLabel() {
		TextViewModel createEmptyText = ComponentFactory.createEmptyText();
		this.pointsLabel = createEmptyText;
		return createEmptyText;
	}

	private String buildTitle() {
		// Joins with ", " and drops nulls: the translated title, the description with '*' turned
		// into spaces, the points text, and the incentive title with '_' turned into spaces, which
		// is left out while the button is hidden. For example, description "A*B", points "150" and
		// a hidden button give "<title>, A B, 150".
		return Joiner.on(", ").skipNulls2().join(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_TITLE), this.descriptionLabel.getText() != null ? this.descriptionLabel.getText().replace('*', ' ') : null, this.pointsLabel.getText(), (this.incentiveButton.isHidden().booleanValue() || this.incentiveButton.getTitle() == null) ? null : this.incentiveButton.getTitle().replace('_', ' '));
	}

	private ClickHandler<InspirePointsCardPresenter> createViewUpdater() {
		return new ClickHandler<InspirePointsCardPresenter>(this) {
			@Override
			protected void onClick(InspirePointsCardPresenter inspirePointsCardPresenter) {
				IncentiveListener value = inspirePointsCardPresenter.getValue();
				// Fires only when a listener is set and viewState.isValid() holds.
				if (value != null && InspirePointsCardPresenter.this.viewState.isValid()) {
					value.onSelected(InspirePointsCardPresenter.this.viewState);
				}
			}
		};
	}

	private void refresh() {
		// Shows the loading indicator; onPointsLoaded turns it off, as do the non-member and
		// unavailable paths.
		setVisibility(Boolean.TRUE);
		requestPoints();
	}

	private void fetchPoints(List<CartItemBase> list, String str) {
		// An empty or missing cart skips both requests and shows the non-member state.
		if (!CollectionUtils.isNotEmptyList(list)) {
			showNonMember();
		} else {
			// Combines the primary notices with the serialized points submission, switches to the
			// dispatcher, then passes the pair to onPointsLoaded; the subscription is tied to
			// getMessageStream().
			new PairCombiner<>(this.promotionsService.getPrimaryNotices(), this.cartService.submitInspirePoints(list, str).serialize2()).observeOn(this.dispatcher).doOnNext(getMessageStream(), this, (pair, presenter) -> presenter.onPointsLoaded(pair.getFirst(), pair.getSecond()));
		}
	}

	private void requestPoints() {
		this.sessionService.getPrimaryAccount().doOnEachState(getMessageStream(), this, new InspirePointsDetailsCallback());
	}

	private void showNonMember() {
		// Unlike showUnavailable, this also hides the whole card and keeps the incentive button
		// with the non-member text.
		setIsHidden(Boolean.TRUE);
		Boolean bool = Boolean.FALSE;
		setVisibility(bool);
		this.descriptionLabel.setText(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION));
		this.incentiveButton.setTitle(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_NON_MEMBER));
		this.pointsLabel.setText("---");
		this.detailButton.setEnabled(bool);
	}

	private void showUnavailable() {
		Boolean bool = Boolean.FALSE;
		setVisibility(bool);
		this.descriptionLabel.setText(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_UNAVAILABLE));
		this.pointsLabel.setText("---");
		this.detailButton.setEnabled(bool);
		// Leaves the card's hidden flag as it was but hides the incentive button, so buildTitle
		// drops its title.
		this.incentiveButton.setHidden(Boolean.TRUE);
	}

	private void onPointsLoaded(OperationState<Optional<PromotionsResponse>> operationState, Result<InspirePointsCheckoutBase> result) {
		setVisibility(Boolean.FALSE);
		InspirePointsCheckoutBase value = result.getValue();
		// Needs both a terminal result and a non-null value; anything else falls to
		// showUnavailable and the points text "---".
		if (result.isTerminal() && value != null) {
			Optional<PromotionsResponse> data = operationState.getData();
			// Missing promotion data gives an empty exclusive-offer list rather than null.
			this.viewState.possibleInspirePoints = InspirePointsCheckout.builderFrom(value).withUserExclusiveOffers(data.isPresent() ? data.get().getExclusiveOffers() : Collections.EMPTY_LIST).build();
			// On this path the method returns right after showUnavailable, so
			// viewState.description and the accessibility title are not updated.
			if (this.viewState.possibleInspirePoints.getResult() == null) {
				showUnavailable();
				return;
			}
			// The shown total is base plus bonus: 120 base and 30 bonus give format(150) followed
			// by the translated points suffix.
			int intValue = this.viewState.possibleInspirePoints.getBasePoints().intValue() + this.viewState.possibleInspirePoints.getBonusPoints().intValue();
			this.pointsLabel.setText(this.currencyFormatter.format(intValue) + this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS));
		} else {
			showUnavailable();
		}
		// Reached on success and on the non-terminal branch, so viewState.description holds either
		// the formatted total or "---".
		this.viewState.description = this.pointsLabel.getText();
		setTitle(buildTitle());
	}

	private void onMembershipLoaded(Optional<AccountDataBase> optional) {
		// A null or empty Optional means no account and shows the unavailable state.
		if (optional != null && optional.isPresent()) {
			AccountDataBase accountDataBase = optional.get();
			if (accountDataBase != null) {
				// fetchPoints runs before the membership texts are applied. With an empty cart it
				// calls showNonMember at once, then applyMembershipState overwrites its
				// description and incentive texts while the card stays hidden.
				fetchPoints(extractProducts(this.offers), accountDataBase.getClientId());
				// A blank client id counts as non-member, whatever the account's customer status.
				if (StringUtils.isNotBlank(accountDataBase.getClientId())) {
					applyMembershipState(accountDataBase.getCustomer());
					return;
				}
				applyMembershipState(MembershipStatus.NON_MEMBRE);
			}
			return;
		}
		showUnavailable();
	}

	private PairClickHandler<InspirePointsCardPresenter, RowModel> createTitleUpdater(RowModel rowModel) {
		return new PairClickHandler<InspirePointsCardPresenter, RowModel>(this, rowModel) {
			@Override
			protected void bindValue(InspirePointsCardPresenter inspirePointsCardPresenter, RowModel rowModel2) {
				IncentiveListener value = inspirePointsCardPresenter.getValue();
				if (value != null) {
					value.showMessage(rowModel.getTitle());
				}
			}
		};
	}

	private List<CartItemBase> extractProducts(List<ProductItem> list) {
		List<CartItemBase> arrayList = new ArrayList<>();
		// A null product list is read as empty, which makes fetchPoints show the non-member state.
		Iterator<ProductItem> it = CollectionUtils.nullToEmptyIterableOfList(list).iterator();
		while (it.hasNext()) {
			arrayList.add(it.next().getCartItem());
		}
		return arrayList;
	}

	private void applyMembershipState(MembershipStatus membershipStatus) {
		// A missing status is treated as NON_MEMBRE, and that default is what viewState records.
		if (membershipStatus == null) {
			membershipStatus = MembershipStatus.NON_MEMBRE;
		}
		this.viewState.messageData = membershipStatus;
		switch (membershipStatus) {
			// INSCRIT uses the member description and hides the incentive button, though its title
			// is still set.
			case INSCRIT:
				this.descriptionLabel.setText(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION_MEMBER));
				this.incentiveButton.setTitle(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_INITIATE_MEMBER));
				this.incentiveButton.setHidden(Boolean.TRUE);
				return;
			case INITIE:
				this.descriptionLabel.setText(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION));
				this.incentiveButton.setTitle(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_INITIATE_MEMBER));
				this.incentiveButton.setHidden(Boolean.FALSE);
				return;
			// These two statuses only hide the card and leave the labels as they were.
			case DESACTIVE:
			case FERME:
				setIsHidden(Boolean.TRUE);
				return;
			default:
				this.descriptionLabel.setText(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION));
				this.incentiveButton.setTitle(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_NON_MEMBER));
				this.incentiveButton.setHidden(Boolean.FALSE);
				return;
		}
	}

	private TextModel createDescriptionLabel() {
		TextViewModel createEmptyText = ComponentFactory.createEmptyText();
		this.descriptionLabel = createEmptyText;
		return createEmptyText;
	}

	@Override
	public void bind(CartDisplayData cartDisplayData) {
		this.offers = cartDisplayData.getProducts();
		// The create calls run as arguments before setTitle(buildTitle()) in the same chain, and
		// buildTitle reads the fields they fill. Moving setTitle earlier would read null fields on
		// the first bind.
		edit().setTitleLabel(ComponentFactory.textOf(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_TITLE))).setDetailButton(createDetailsButton()).setDescriptionLabel(createDescriptionLabel()).setIncentiveButton(createIncentiveButton()).setPointsLabel(createPointsLabel()).setTitle(buildTitle()).apply();
		refresh();
	}
}
