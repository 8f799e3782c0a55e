/*
 * Shows the card management screen and offers adding the card to Google Wallet.
 * onCreateWithSubscriptions binds a restored card, asks the PayClient whether saving passes is
 * available, and subscribes to a card source chosen by guest status. onResumeWithSubscriptions
 * loads the card from cardRepository when none is held. The add button, backButton, is shown when
 * availability is 0 and gets its click handler from whichever source loaded. Both handlers build a
 * save-to-wallet JWT and start the save flow with request code 999, and onActivityResult turns its
 * result into a toast.
 */
package com.norvabex.android.inspire;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.norvabex.android.Henson;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.TwoTextDialog;

import app.resources4.ResourceIdsA;
import app.inspire2.GoogleWalletJwtFactory;
import app.inspire2.DalleLiaBinder;
import app.ui.binding2.ActivityManageInspireCardBinding;
import i18n.Translator;
import logging.Logger;
import app.model4.AccountInfo;
import app.model4.EmailCheckResponse;
import app.model4.DalleLiaViewData;
import app.model4.ProductScreen;
import com.google.android.gms.pay.PayClient;
import com.google.android.gms.pay.Pay;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import app.ui2.Account;
import app.ui2.Lookup;
import app.di4.ResourceKey;
import app.imagemapping.ActivityIntents;

public class ManageDalleLiaActivity extends BaseActivity {

    DalleLiaViewData card;

    private static final String TAG3 = ManageDalleLiaActivity.class.getName();

    private ActivityManageInspireCardBinding binding;
    private DalleLiaBinder cardController;

    private PayClient walletClient;

    /**
     * This is null until the availability check answers. It is kept so that a card loaded later
     * can apply the same visibility.
     */
    private Integer walletAvailability;

    Lookup cardRepository;

    Account walletManager;

    Translator strings;

    /**
     * The answer arrives asynchronously, and only success is handled; otherwise the button keeps
     * whatever visibility it already has.
     */
    private void checkWalletAvailability() {
        walletClient.getPayApiAvailabilityStatus(2)
                .addOnSuccessListener(availability -> updateAddButtonVisibility(availability));
    }

    private void observeCard() {
        subscribeToState(cardRepository.stores(), this::onCardLoadedForWallet);
    }

    private void observeWalletCard() {
        subscribeToState(walletManager.observeProfiles(), this::onWalletCardLoaded);
    }

    private void loadCardData() {
        // Guests get the profile stream and a handler that reads the account. Other users get the
        // card store and a handler that uses the card's own numbers.
        if (walletManager.isGuest()) {
            observeWalletCard();
        } else {
            observeCard();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarView);
        binding.toolbarView.setTitle(strings.translate(ResourceKey.MANAGE_INSPIRE_CARD_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void updateAddButtonVisibility(final Integer availability) {
        walletAvailability = availability;
        // Any status other than 0 hides the button.
        if (availability == 0) {
            binding.backButton.setVisibility(View.VISIBLE);
        } else {
            binding.backButton.setVisibility(View.GONE);
        }
    }

    private void onAddToWalletClicked(DalleLiaViewData card, View view) {
        final String memberId = card.getName();
        final String showCardNbr = card.getDisplayName();

        if (memberId == null || showCardNbr == null) {
            Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR), Toast.LENGTH_LONG).show();
            return;
        }

        // This path has no account data, so the member id and display number fill both the first
        // pair and the second pair of arguments.
        final String jwt = GoogleWalletJwtFactory.INSTANCE.buildSaveToWalletJwt(memberId, showCardNbr, memberId, showCardNbr, ManageDalleLiaActivity.this);
        // The result comes back in onActivityResult under request code 999.
        walletClient.savePassesJwt(jwt, ManageDalleLiaActivity.this, 999);
    }

    private void onCardLoadedForWallet(Observable.Subscription tokenSubscription, DalleLiaViewData card) {
        // A null or invalid card hides the button but leaves any earlier click handler in place.
        if (card == null || !card.isNameValid()) {
            binding.backButton.setVisibility(View.GONE);
            return;
        }

        binding.backButton.setOnClickListener(v -> onAddToWalletClicked(card, v));
        // If the availability answer arrived first, it is applied now; otherwise
        // updateAddButtonVisibility runs when it arrives.
        if (walletAvailability != null) {
            updateAddButtonVisibility(walletAvailability);
        }
    }

    private void onAddPassClicked(AccountInfo account, View view) {
        // The profile stream does not set card. It comes from saved state or observeUserState, so
        // a click before either has run shows the error toast.
        if (card == null || account == null) {
            Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR), Toast.LENGTH_LONG).show();
            return;
        }

        final String memberId = card.getName();
        final String showCardNbr = card.getDisplayName();

        if (memberId == null || showCardNbr == null) {
            Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR), Toast.LENGTH_LONG).show();
            return;
        }

        // AccountInfo holds no first or last name; its profile label (getBrand) names the member.
        String userName = account.getBrand();
        final String jwt = GoogleWalletJwtFactory.INSTANCE.buildSaveToWalletJwt(account.getSummary(), userName, memberId, showCardNbr, this);
        walletClient.savePassesJwt(jwt, ManageDalleLiaActivity.this, 999);
    }

    private void onWalletCardLoaded(Observable.Subscription tokenSubscription, EmailCheckResponse userState) {
        if (userState.getData() == null) {
            binding.backButton.setVisibility(View.GONE);
            return;
        }

        AccountInfo account = (AccountInfo) userState.getData();
        binding.backButton.setOnClickListener(v -> onAddPassClicked(account, v));
    }

    private void observeUserState() {
        subscribeAndDispose(cardRepository.stores(), new Observable.Sink<DalleLiaViewData>() {
            @Override
            public void emit(Observable.Subscription tokenSubscription, DalleLiaViewData card) {
                // The card is stored so it is saved with the instance state and used by
                // onAddPassClicked and showDeleteDialog.
                ManageDalleLiaActivity.this.card = card;
                cardController.bindDalleLia(card, isSplitLayout());
            }
        });
    }

    private void onMoreInfoClicked(View view) {
        showLostCardDialog();
    }

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptions);

        binding = ActivityManageInspireCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        walletClient = Pay.getClient(this);

        if (savedInstanceState != null) {
            card = (DalleLiaViewData) savedInstanceState.getSerializable("dalleLiaViewData");
        }

        cardController = new DalleLiaBinder(binding, this);

        if (card != null) {
            cardController.bindDalleLia(card, isSplitLayout());
        }

        binding.underlinedText.setOnClickListener(this::onMoreInfoClicked);

        setupToolbar();
        checkWalletAvailability();
        loadCardData();
    }

    @Override
    public boolean onCreateOptionsMenuWithSubscriptions(Menu menu, CompositeCancellable subscriptions) {
        return true;
    }

    @Override
    protected void onResumeWithSubscriptions(CompositeCancellable subscriptions) {
        super.onResumeWithSubscriptions(subscriptions);

        // This runs only when no card was restored or loaded earlier, so a held card is not
        // fetched again on every resume.
        if (card == null) {
            observeUserState();
        }
    }

    @Override
    protected void onStartWithSubscriptions(CompositeCancellable subscriptions) {
        super.onStartWithSubscriptions(subscriptions);
        navigate(ProductScreen.MANAGE_INSPIRE_CARD);
    }

    public void showTermsDialog() {
        ActivityIntents.start(
                this,
                Henson.with(this)
                        .genericText()
                        .text(strings.translate(ResourceKey.MANAGE_INSPIRE_CARD_TERMS_CONTENT))
                        .title(strings.translate(ResourceKey.MANAGE_INSPIRE_CARD_TERMS_TITLE))
                        .build()
        );
    }

    public void showLostCardDialog() {
        new TwoTextDialog(this, ResourceKey.MORE_INFO_CARD_LOST_TITLE, ResourceKey.MORE_INFO_CARD_LOST_MESSAGE, ResourceIdsA.dialogIcon).show();
    }

    public void showDeleteDialog() {
        // Deletion is allowed only for a loaded card whose isNotLoggedIn is true; a null card gets
        // the not-allowed dialog.
        if (card != null && card.isNotLoggedIn()) {
            new DeleteDalleLiaDialog(this, new DeleteDalleLiaDialog.DeleteConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming clears the stored card and closes the screen.
                    cardRepository.reset();
                    ManageDalleLiaActivity.this.finish();
                }
            }).show();
        } else {
            new TwoTextDialog(this, ResourceKey.MANAGE_INSPIRE_CARD_DELETE_NOW_ALLOWED_ALERT_TITLE, ResourceKey.MANAGE_INSPIRE_CARD_DELETE_NOW_ALLOWED_ALERT_MESSAGE, ResourceIdsA.dialogIcon).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 567 reloads the card from the store and binds it again.
        if (requestCode == 567 && resultCode == RESULT_OK) {
            observeUserState();
        }

        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_SUCCESS), Toast.LENGTH_LONG).show();
            } else if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                if (data != null) {
                    final String errorMessage = data.getStringExtra("extra_api_error_message");
                    if (errorMessage != null) {
                        Logger.error(TAG3, "Google Wallet API error: " + errorMessage);
                    }
                }
                Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, strings.translate(ResourceKey.GOOGLE_WALLET_ADD_ERROR), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Saves data to be restored in {@link #onCreateWithSubscriptions(Bundle, CompositeCancellable)}.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is restored in onCreateWithSubscriptions, so a recreated screen binds the card
        // without waiting for the store.
        outState.putSerializable("dalleLiaViewData", card);
    }
}
