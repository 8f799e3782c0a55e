/*
 * Drives the card header from the member state emitted by the Lookup's stores, and turns header
 * taps into navigation calls on the held DalleLiaView. The constructor builds seven components,
 * wires the tap handler and the store subscription, then publishes the components in one Editor
 * batch. Each emitted DalleLiaViewData goes through applyMember, which saves it in currentMember
 * and picks a layout. A tap goes through handleTitleAction, which branches on currentMember in the
 * same order as applyMember, so the action matches the layout on screen.
 */
package account.menu;

import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.dispatch.PairValueUpdater;
import app.model.AssetKey;
import app.model4.CouponState;
import app.model4.DalleLiaViewData;
import reactive3.CallbackObserver;
import reactive3.CompositeCancellable;
import app.row.Row;
import app.row.RowModel;
import app.ui.properties.ImageComponent;
import app.ui2.Lookup;
import i18n.Translator;
import textview.TextViewModel;
import user.profile.LoginState;

public class DalleLiaPresenter extends DalleLiaBindingImpl {

    private final CompositeCancellable subscriptions;

    /**
     * Last member state applied; null before the first emission or after a null one, and
     * handleTitleAction does nothing while it is null.
     */
    private DalleLiaViewData currentMember;

    /**
     * Created once and changed in place; the Editor stores these same instances, so later setText
     * and setHidden calls act on the objects the binding's getters return.
     */
    private final ImageComponent logo;
    private final TextViewModel formattedNumber;
    private final TextViewModel rawNumber;
    private final TextViewModel descriptionTitle;
    private final TextViewModel descriptionText;
    private final Row headerButton;
    private final ImageComponent headerButtonArrow;

    private final Translator resources;

    public DalleLiaPresenter(Translator resources, Lookup inspireLookup) {
        subscriptions = new CompositeCancellable();

        logo = ComponentFactory.createImage(AssetKey.INSPIRE_CARD_PROMO_LOGO);
        formattedNumber = ComponentFactory.createEmptyTitle();
        rawNumber = ComponentFactory.createEmptyTitle();
        descriptionTitle = ComponentFactory.createEmptyTitle();
        descriptionText = ComponentFactory.createEmptyTitle();
        headerButton = ComponentFactory.createTitleRow(null);
        headerButtonArrow = ComponentFactory.createImage(AssetKey.ICN_RIGHT_CHEVRON);

        this.resources = resources;

        // The components above exist before the tap handler and subscription are attached, because
        // applyMember and handleTitleAction touch them if the store reports a state straight away.
        headerButton.setTap(new HeaderButtonObserver(this, headerButton));
        inspireLookup.stores().doOnEachState(subscriptions, this, new MemberListener());

        // Publishes all seven components in one batch; apply() closes it.
        edit()
            .setDalleLiaLogo(logo)
            .setFormattedDalleLiaNumber(formattedNumber)
            .setRawDalleLiaNumber(rawNumber)
            .setDescriptionTitle(descriptionTitle)
            .setDescriptionText(descriptionText)
            .setHeaderButton(headerButton)
            .setHeaderButtonArrow(headerButtonArrow)
            .apply();
    }

    /**
     * Layout for INITIE: the button offers the subscription, the description title is hidden and
     * the text explains it; a tap then reaches showActionTitle with the button's title.
     */
    private void showSubscription() {
        headerButton.setHidden(false);
        headerButton.setTitle(resources.translate(ResourceKey.MORE_INSPIRE_SUBSCRIPTION_INSPIRE));
        descriptionTitle.setHidden(true);
        descriptionText.setText(resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_SUBSCRIPTION));
    }

    /**
     * Receives each store value together with the presenter as an argument, so this static class
     * keeps no presenter reference of its own and forwards to applyMember.
     */
    private static class MemberListener
            extends CallbackObserver<DalleLiaViewData, DalleLiaPresenter> {
        @Override
        public void onValue(DalleLiaViewData member, DalleLiaPresenter presenter) {
            DalleLiaPresenter.onMemberChanged(presenter, member);
        }
    }

    /**
     * Tap handler for the header row; it passes on only the row's current title, and
     * handleTitleAction fetches the view itself from getValue().
     */
    private static class HeaderButtonObserver extends PairValueUpdater<DalleLiaPresenter, RowModel, DalleLiaView> {
        public HeaderButtonObserver(DalleLiaPresenter owner, RowModel row) {
            super(owner, row);
        }

        @Override
        protected void onValueChanged(DalleLiaPresenter owner, RowModel row, DalleLiaView value) {
            DalleLiaPresenter.onTitleChanged(owner, row.getTitle());
        }
    }

    static void onMemberChanged(
            DalleLiaPresenter view, DalleLiaViewData member) {
            view.applyMember(member);
    }

    static void onTitleChanged(
            DalleLiaPresenter view, String titleName) {
        view.handleTitleAction(titleName);
    }

    /**
     * Null data hides the whole header and stops. Otherwise the header and arrow are shown again,
     * undoing a deactivated layout that hid the arrow, and hasCard splits the layout. Example: a
     * logged-in INSCRIT user with a DEACTIVATED schedule and no valid card ends with both numbers
     * hidden, the button and arrow hidden, and the card-deactivated text shown.
     */
    private void applyMember(DalleLiaViewData memberData) {
        // Saved before the null check, so a null emission also clears the member that taps act on.
        currentMember = memberData;
        if (memberData == null) {
            setIsHidden(true);
            return;
        }
        setIsHidden(false);
        headerButtonArrow.setIsHidden(false);
        boolean hasCard = memberData.isNameValid();
        rawNumber.setText(memberData.getName());
        rawNumber.setHidden(!hasCard);
        formattedNumber.setText(memberData.getDisplayName());
        formattedNumber.setHidden(!hasCard);

        descriptionTitle.setHidden(hasCard);
        descriptionText.setHidden(hasCard);

        // Not logged in takes precedence over any status, the same order handleTitleAction uses.
        if (!hasCard) {
            if (memberData.getUser().getMode() == LoginState.NOT_LOGGED_IN) {
                headerButton.setHidden(false);
                headerButton.setTitle(resources.translate(ResourceKey.MORE_INSPIRE_LOGIN));
                descriptionTitle.setHidden(true);
                descriptionText.setText(resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_LOGIN));
                return;
            }
            // There is no default branch: a status matching none of these cases keeps the state
            // set by the lines above.
            switch (memberData.getUser().getStatus()) {
                case NON_MEMBRE:
                case FERME:
                    showSignUp();
                    break;
                case INITIE:
                    showSubscription();
                    break;
                case INSCRIT:
                    if (isDeactivated(memberData)) {
                        showDeactivatedCard();
                    } else {
                        showSignUp();
                    }
                    break;
                case DESACTIVE:
                    showMemberDeactivated();
                    break;
            }
            return;
        }

        // Valid card: the button leads to card management; both descriptions were already hidden
        // above.
        headerButton.setHidden(false);
        headerButton.setTitle(resources.translate(ResourceKey.MORE_INSPIRE_MANAGE_CARD));
    }

    /**
     * True only when the user's schedule is exactly CouponState.DEACTIVATED.
     */
    private boolean isDeactivated(DalleLiaViewData memberData) {
        return memberData.getUser().getSchedule() == CouponState.DEACTIVATED;
    }

    /**
     * Layout for DESACTIVE: the button and arrow are hidden, so no header action is shown, and
     * only the explanation text remains.
     */
    private void showMemberDeactivated() {
        headerButton.setHidden(true);
        headerButtonArrow.setIsHidden(true);
        descriptionTitle.setHidden(true);
        descriptionText.setText(
                resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_MEMBER_DEACTIVATED));
    }

    private void showDeactivatedCard() {
        headerButton.setHidden(true);
        headerButtonArrow.setIsHidden(true);
        descriptionTitle.setHidden(true);
        descriptionText.setText(resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_CARD_DEACTIVATED));
    }

    /**
     * Checks run in a fixed order: no member or no view does nothing; a valid card opens card
     * management; not logged in opens login; then the status decides. DESACTIVE, and INSCRIT with
     * a DEACTIVATED schedule, make no call, matching the layouts that hide the button. onClickData
     * is used only for INITIE.
     */
    private void handleTitleAction(String onClickData) {

        if (currentMember == null) {
            return;
        }

        DalleLiaView view = getValue();
        if (view == null) {
            return;
        }

        if (currentMember.isNameValid()) {
            view.openCardManagement();
            return;
        }

        if (currentMember.getUser().getMode() == LoginState.NOT_LOGGED_IN) {
            view.openLogin();
            return;
        }

        switch (currentMember.getUser().getStatus()) {
            case NON_MEMBRE:
            case FERME:
                view.openMembership();
                break;
            case INSCRIT:
                if (currentMember.getUser().getSchedule() != CouponState.DEACTIVATED) {
                    view.openMembership();
                }
                break;
            case INITIE:
                view.showActionTitle(onClickData);
                break;
        }
    }


    /**
     * Sign-up layout for NON_MEMBRE, FERME and non-deactivated INSCRIT; unlike the other layouts
     * it fills descriptionTitle, which applyMember left visible because there is no card.
     */
    private void showSignUp() {
        headerButton.setHidden(false);
        headerButton.setTitle(resources.translate(ResourceKey.MORE_INSPIRE_SIGN_UP));
        descriptionTitle.setText(resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_SIGN_UP_TITLE));
        descriptionText.setText(resources.translate(ResourceKey.MORE_INSPIRE_DESCRIPTION_SIGN_UP));
    }

}
