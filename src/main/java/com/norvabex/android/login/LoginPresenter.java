/*
 * Binds the login form's views and forwards user actions to a LoginNavigator, which the activity
 * implements. The constructor injects the translator and check factory, then sets up hints,
 * underlines, length filters, keyboard scrolling and click handlers. After that, the activity
 * drives the screen through showLoading, showSuccess, showError, hideError and fillCredentials.
 * Submitting, by button or keyboard, trims both fields, hands them to submitLogin and hides any
 * error shown.
 */
package com.norvabex.android.login;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.dralanor.coffeeshop.view.keyboardaware.OnKeyboardStateChangeListener;

import app.resources4.AppScope;
import app.ui.binding2.LoginFormBinding;
import i18n.Translator;
import app.model4.ProductLabels;
import app.di4.ResourceKey;
import app.account.injection.FieldBinder;

import passwordcheck.CheckFactory;
import passwordcheck.FormField;

public class LoginPresenter {

    private final LoginFormBinding binding;
    private final LoginNavigator navigator;
    Translator stringProvider;
    CheckFactory validatorFactory;

    public LoginPresenter(
            LoginFormBinding layoutBinding,
            LoginNavigator navigator) {
        // Injection has to run first, because the hint texts and length filters below use
        // stringProvider and validatorFactory.
        AppScope.get().injectMembers(this);

        this.binding = layoutBinding;
        this.navigator = navigator;

        // underline the continue link
        binding.continueLink.setPaintFlags(binding.continueLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // underline the forgot password link
        binding.forgotPasswordLink.setPaintFlags(binding.forgotPasswordLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        binding.emailField.setHint(stringProvider.translate(ResourceKey.LOGIN_EMAIL_HINT));
        binding.passwordField.setHint(stringProvider.translate(ResourceKey.LOGIN_PASSWORD_HINT));

        // only the password field submits the form from the keyboard
        binding.passwordField.setOnEditorActionListener(this::handleEditorAction);

        binding.submitButton.setEnabled(true);

        binding.keyboardAwareView.setKeyboardStateListener(new OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardHide() {
                // Keyboard hidden: scroll back to the top.
                binding.scrollView.smoothScrollTo(0, 0);
            }

            @Override
            public void onKeyboardShow() {
                // Keyboard shown: after a 200 ms delay, scroll down by the measured header plus
                // footer height. For example, 120 + 80 px gives a target y of 200.
                binding.scrollView.postDelayed(() -> binding.scrollView.smoothScrollTo(0, binding.headerView.getMeasuredHeight() + binding.footerView.getMeasuredHeight()), 200);
            }
        });

        // Fix the container height to its measured height once laid out.
        ViewHelper.onGlobalLayout(binding.container, new Runnable() {

            @Override
            public void run() {
                ViewHelper.setViewHeight(binding.container, binding.container.getMeasuredHeight());
            }
        });

        // Each field gets a length filter derived from its own form-field check.
        FieldBinder.applyLengthFilter(binding.emailField, validatorFactory.createFieldCheck(FormField.EMAIL));
        FieldBinder.applyLengthFilter(binding.passwordField, validatorFactory.createFieldCheck(FormField.PASSWORD));

        binding.continueLink.setOnClickListener(this::onContinueClicked);

        binding.submitButton.setOnClickListener(this::onSubmitClicked);

        binding.closeButton.setOnClickListener(this::onCloseClicked);

        binding.forgotPasswordLink.setOnClickListener(this::onForgotPasswordClicked);

    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submits on the IME Go action or on an Enter key. Returning true marks the action as
        // handled; otherwise the default editor handling runs.
        if(actionId == EditorInfo.IME_ACTION_GO || (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onSubmitClicked(binding.submitButton);
            return true;
        }

        return false;
    }

    public void hideError() {
        ViewHelper.setVisibilityAnimated(binding.errorView, false);
    }

    /**
     * Implemented by LoginActivity. Each method is the target of one button or of form submission.
     */
    public interface LoginNavigator {
        void openForgotPassword(String email);
        void submitLogin(String email, String password);
        void dismiss();
        void openNextScreen();
    }

    void onCloseClicked(final View view) {
        navigator.dismiss();
    }

    void onContinueClicked(final View view) {
        navigator.openNextScreen();
    }

    void onForgotPasswordClicked(final View view) {
        // The trimmed email is passed on even when it is empty.
        String email = binding.emailField.getText().toString().trim();
        navigator.openForgotPassword(email);
    }

    void onSubmitClicked(final View view) {
        // Closes the keyboard before reading the fields. Both values are trimmed, so spaces around
        // a password are dropped too.
        ViewHelper.closeSoftInput(binding.passwordField);

        String email = binding.emailField.getText().toString().trim();
        String password = binding.passwordField.getText().toString().trim();

        navigator.submitLogin(email, password);

        // Hides an earlier error once the attempt has been handed to the navigator.
        ViewHelper.setVisibilityAnimated(binding.errorView, false);
    }

    public void showError(String errorMessage) {
        binding.errorView.setText(errorMessage);
        // The message is also announced, so accessibility users hear the failure.
        binding.errorView.announceForAccessibility(errorMessage);
        ViewHelper.setVisibilityAnimated(binding.errorView, true);
    }

    public void fillCredentials(ProductLabels config) {
        binding.emailField.setText(config.getFirstLabel());
        binding.passwordField.setText(config.getSecondLabel());
    }

    public void showLoading(boolean show) {
        // The success view is always removed, so loading toggles only between the spinner and the
        // form container.
        binding.successView.setVisibility(View.GONE);
        if (show) {
            ViewHelper.setVisibilityAnimated(binding.loadingView, true);
            ViewHelper.setVisibilityAnimated(binding.container, false);
        } else {
            ViewHelper.setVisibilityAnimated(binding.loadingView, false);
            ViewHelper.setVisibilityAnimated(binding.container, true);
        }
    }

    /**
     * Hides both the spinner and the form, so only the success view remains.
     */
    public void showSuccess() {
        ViewHelper.setVisibilityAnimated(binding.loadingView, false);
        ViewHelper.setVisibilityAnimated(binding.container, false);
        ViewHelper.setVisibilityAnimated(binding.successView, true);
    }

}
