/*
 * Builds the points detail model from an IncentiveData. bind stores the checkout and maps the
 * membership status to hidden, description and incentive texts. It then builds a tappable
 * incentive row that reports its title to the listener, and writes every label through one edit
 * chain ending in apply(). Bonus rows combine the total bonus with one row per applied promotion
 * that has a custom type, and amounts go through the store config formatter.
 */
package app.incentive;

import app.account.StoreConfigSource;
import app.cart.model.InspirePointsCheckoutBase;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import i18n.Translator;
import app.model.AssetKey;
import app.model.PointsTypeBase;
import app.row.Row;
import app.row.RowModel;
import app.ui.form.LabelPair;
import app.ui.properties.ImageComponent;
import app.util.LanguageIcons;
import app.util2.CollectionUtils;

import app.click.PairClickHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import user.profile.MembershipStatus;

public class InspirePointsCartView extends InspirePointsBase {
	/**
	 * Set at the start of each bind and read by buildBonusRows and the base points row, so bind
	 * needs possibleInspirePoints to be non-null.
	 */
	private InspirePointsCheckoutBase cartData;
	private final StoreConfigSource currencyFormatter;
	private String description;
	/**
	 * Only the INSCRIT, FERME and DESACTIVE branches set this to true, and the INITIE and default
	 * branches set it back to false. description and incentiveText keep whatever an earlier bind
	 * left for FERME and DESACTIVE.
	 */
	private boolean hidden = false;
	private String incentiveText;
	private final Translator resourceProvider;

	private static class TitleUpdater extends PairClickHandler<InspirePointsCartView, RowModel> {
		public TitleUpdater(InspirePointsCartView inspirePointsCartView, RowModel rowModel) {
			super(inspirePointsCartView, rowModel);
		}

		@Override
		protected void bindValue(InspirePointsCartView inspirePointsCartView, RowModel rowModel) {
			// The listener is looked up at tap time, so one set after bind still gets the message;
			// with none set the tap does nothing.
			IncentiveMessageListener value = inspirePointsCartView.getValue();
			if (value != null) {
				value.showMessage(rowModel.getTitle());
			}
		}
	}

	public InspirePointsCartView(Translator translator, StoreConfigSource currencyFormatter) {
		this.resourceProvider = translator;
		this.currencyFormatter = currencyFormatter;
	}

	private LabelPair buildBonusRow(PointsTypeBase pointsTypeBase) {
		// Uses the French description when the translator's language is French and the English one
		// otherwise. The amount goes through the quantity formatter.
		return ComponentFactory.createLabelPair(LanguageIcons.isEnglish(this.resourceProvider).booleanValue() ? pointsTypeBase.getDescriptionEn() : pointsTypeBase.getDescriptionFr(), this.currencyFormatter.format(pointsTypeBase.getPointsAmount()));
	}

	private List<LabelPair> buildBonusRows() {
		ArrayList<LabelPair> arrayList = new ArrayList<>();
		// The first row always shows the total bonus points, even at zero.
		arrayList.add(ComponentFactory.createLabelPair(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAIL_BONUS_POINTS), this.currencyFormatter.format(this.cartData.getBonusPoints().intValue())));
		List<PointsTypeBase> appliedPromotion = this.cartData.getAppliedPromotion();
		if (CollectionUtils.isNotEmptyList(appliedPromotion)) {
			Iterator<PointsTypeBase> it = appliedPromotion.iterator();
			while (it.hasNext()) {
				PointsTypeBase next = it.next();
				// Only promotions with a custom type get their own row: a bonus of 50 with
				// promotions A (custom) and B (not) yields two rows, the total and A.
				if (next.hasCustomType()) {
					arrayList.add(buildBonusRow(next));
				}
			}
		}
		return arrayList;
	}

	private void applyMembership(MembershipStatus membershipStatus) {
		// A null status falls through to the non-member branch.
		if (membershipStatus == null) {
			membershipStatus = MembershipStatus.NON_MEMBRE;
		}
		switch (membershipStatus) {
			case INSCRIT:
				this.hidden = true;
				this.description = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION_MEMBER);
				this.incentiveText = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_INITIATE_MEMBER);
				break;
			case INITIE:
				this.hidden = false;
				this.description = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION);
				this.incentiveText = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_INITIATE_MEMBER);
				break;
			case FERME:
			case DESACTIVE:
				this.hidden = true;
				break;
			default:
				this.hidden = false;
				this.description = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DESCRIPTION);
				this.incentiveText = this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_INCENTIVE_NON_MEMBER);
				break;
		}
	}

	@Override
	public void bind(IncentiveData incentiveData) {
		// The checkout must be stored before edit(), because buildBonusRows and the base row read
		// it inside the chain.
		this.cartData = incentiveData.possibleInspirePoints;
		applyMembership(incentiveData.messageData);
		// applyMembership runs first because the row's title and hidden flag come from the fields
		// it sets.
		Row createRow = ComponentFactory.createTitleRow(this.incentiveText);
		createRow.setHidden(this.hidden);
		createRow.setTap(new TitleUpdater(this, createRow));
		// The points label reuses incentiveData.description, the text the card presenter copied
		// from its own points label.
		edit().setInspireLogo(ImageComponent.builder().withImageResource(AssetKey.INSPIRE_CARD_ICON).build()).setDescriptionLabel(ComponentFactory.textOf(this.description)).setIncentiveButton(createRow).setPointsLabel(ComponentFactory.textOf(incentiveData.description)).setDetailTitleLabel(ComponentFactory.createLabelPair(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAIL_TITLE_TEXT), this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAIL_TITLE_VALUE))).setBonusPointsLabelValues(buildBonusRows()).setBasePointsLabelValue(ComponentFactory.createLabelPair(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAIL_BASE_POINTS), this.currencyFormatter.format(this.cartData.getBasePoints()))).setPointsInformationLabel(ComponentFactory.textOf(this.resourceProvider.translate(ResourceKey.SHOPPING_CART_INSPIRE_POINTS_DETAIL_LEGAL))).apply();
	}
}
