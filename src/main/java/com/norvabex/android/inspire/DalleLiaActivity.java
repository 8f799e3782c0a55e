/*
 * Shows a card's barcode full screen in a modal, while DalleLiaPresenter handles layout and
 * animation. The card comes from saved state or, on resume, from lookup's store, and is handed to
 * the presenter with setCard. Finishing always runs through the presenter's exit animation, and
 * the close button goes through the back dispatcher, so both paths behave the same way.
 */
package com.norvabex.android.inspire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;

import com.norvabex.android.common.activity.ModalActivity;

import app.ui.binding2.IconListBinding;
import app.model4.DalleLiaViewData;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import app.ui2.Lookup;
import navigation.BackNavigationTracker;

public class DalleLiaActivity extends ModalActivity implements DalleLiaPresenter.CloseListener {

    private DalleLiaPresenter presenter;

    boolean reverse;

    boolean allowPortrait;

    Lookup lookup;

    private DalleLiaViewData card;
    private boolean finishing;

    /**
     * Keeps the card for onSaveInstanceState and passes it to the presenter, which draws it once
     * its layout is ready.
     */
    private void onCardLoaded(Observable.Subscription tokenSubscription, DalleLiaViewData card) {
        this.card = card;
        presenter.setCard(card);
    }

    private void observeUserState() {
        subscribeToState(lookup.stores(), this::onCardLoaded);
    }

    @Override
    public void onCloseRequested() {
        // Dispatching a back press, rather than calling finish directly, lets the callback
        // registered in onCreateWithSubscriptions record this close too.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptions);

        IconListBinding r = IconListBinding.inflate(LayoutInflater.from(this), null, false);

        setModalContent(r);

        if (savedInstanceState != null) {
            card = (DalleLiaViewData) savedInstanceState.getSerializable("dalleLiaViewData");
        }

        // reverse has already been filled from the intent extras at this point, and it picks the
        // direction in which the card is rotated.
        presenter = new DalleLiaPresenter(getBaseContext(), r, this, reverse);

        if (card != null) {
            presenter.setCard(card);
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackNavigationTracker.onBackPressed();
                // Disabling the callback before dispatching again sends the back press on to the
                // next handler instead of back into this one, which would loop.
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    protected boolean usesPresenter() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenuWithSubscriptions(Menu menu, CompositeCancellable subscriptions) {
        return true;
    }

    @Override
    protected void onResumeWithSubscriptions(CompositeCancellable subscriptions) {
        super.onResumeWithSubscriptions(subscriptions);

        // Clearing the flag on each resume lets a later finish() run the exit animation again.
        finishing = false;

        // A restored card skips the store subscription.
        if (card == null) {
            this.observeUserState();
        }

        super.presenter.start();

        // Full brightness, and the screen is kept on while the card is shown.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.screenBrightness = 1f;
        getWindow().setAttributes(attrs);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void finish() {
        // The flag means repeated calls, such as from a back press plus orientation events, start
        // only one exit animation. The activity really finishes only when that animation ends.
        if (!finishing) {
            finishing = true;

            presenter.close(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    DalleLiaActivity.super.finish();
                }
            });
        }
    }

    @Override
    public void onDeviceOrientationChanged(int deviceOrientation) {
        // When the phone is held in portrait (upright or upside down), finish unless portrait is allowed.
        if (((deviceOrientation >= 170 && deviceOrientation <= 190) || deviceOrientation >= 350 || deviceOrientation <= 10) && !isFinishing() && !allowPortrait) {
            finish();
        }
    }

    /**
     * Saves data to be restored in {@link #onCreateWithSubscriptions(Bundle, CompositeCancellable)}.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("dalleLiaViewData", card);
    }
}
