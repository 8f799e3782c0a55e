/*
 * Reacts to each profile Registration for the home offers view model. It resets the offer expiry
 * tracker once online data has been fetched and publishes an account banner straight away. When
 * the user is logged in, it adds the user profile to the banner. It clears the exclusive offers
 * when a settled registration shows no login.
 */
package account;

import java.util.Collections;

import app.model.InspireBannerImpl;
import app.model.Registration;

import app.model4.FetchState;

import app.session2.SessionError;

import kiosk.TagHolder;

import reactive3.Observable;
import reactive3.Observable.Subscription;

import user.profile.LoginState;

class AccountObserver implements Observable.Sink<Registration> {

    /**
     * Latest registration. The profile callback below reads it when it fires, so it uses the
     * newest registration rather than the one that started the request.
     */
    private Registration accountState;
    final HomeOffersViewModel viewModel;

    AccountObserver(HomeOffersViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void emit(Subscription subscription, Registration registration) {
        if (registration.getOnline() != null && registration.getOnline().isHasBeenFetched()) {
            HomeOffersViewModel.getOfferTracker(viewModel).reset();
        }
        accountState = registration;
        // Published before the profile arrives, so subscribers see the login mode without waiting
        // on the account fetch.
        HomeOffersViewModel.getAccountState(viewModel).emitValue(new InspireBannerImpl.InspireBannerBuilder().withInspireData(registration).build());
        if (registration.getMode() == LoginState.LOGGED_IN) {
            AccountObserver self = this;
            HomeOffersViewModel.getProductStore(viewModel).getPrimaryAccount().serialize2().subscribeOn((subscription1, optional) -> HomeOffersViewModel.getAccountState(self.viewModel).emitValue(new InspireBannerImpl.InspireBannerBuilder().withInspireData(self.accountState).withUserProfile(optional.orElse(null)).build()));
        }
        // A registration that is still FETCHING is skipped, so offers are cleared only once the
        // logged-out state has settled. The empty list replaces the exclusive offers, and the
        // current products stay.
        if (registration.getStore() != FetchState.FETCHING && registration.getMode() == LoginState.NOT_LOGGED_IN) {
            if (TagHolder.currentTag.equals("KIOSK")) {
                HomeOffersViewModel.getErrorReporter(viewModel).notifyError(SessionError.home_offer_no_data_available, "Notifying with empty exclusive offers; user not logged inspire");
            }
            HomeOffersViewModel.setOffers(viewModel, Collections.EMPTY_LIST);
        }
    }
}
