/*
 * Hosts the login screen. It builds a LoginPresenter over the inflated form and, as that
 * presenter's LoginNavigator, turns its actions into login requests and into forgot-password and
 * create-account navigation. submitLogin shows loading, replaces pendingLogin and subscribes to
 * loginService.login; onLoginResult then hides loading and either tracks a refresh, shows success
 * and saves the credentials, or shows the error text. Credentials handed over by the base class
 * are filled into the form and submitted at once. The create-account screen is started with
 * request code 456, and a RESULT_OK for that code finishes this activity with its extras.
 */
package com.norvabex.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

import app.ui2.Account;
import app.ui2.Navigation;
import app.analytics3.CheckoutTracker;
import app.resources4.ColorIds;
import app.ui.binding2.LoginFormBinding;
import app.injection8.LimitationChecker;
import app.model4.ConnectivityState;
import app.model4.EmailCheckResponse;
import app.model4.ProductLabels;
import app.model4.ProductScreen;
import app.forgotpassword.NavigationData;
import app.ui3.EdgeToEdgeKt;

import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.norvabex.android.Henson;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import com.norvabex.android.common.activity.MessageHelper;

import reactive3.Cancellables;
import reactive3.CompositeCancellable;
import reactive3.Observable;

public class LoginActivity extends BaseLoginFlowActivity implements LoginPresenter.LoginNavigator {

    private LoginPresenter loginPresenter;
    Account loginService;
    Navigation connectivityMonitor;
    private CompositeCancellable pendingLogin = null;
    LimitationChecker sessionGuard;
    CheckoutTracker accountStore;

    /**
     * Runs when the login stream delivers a result. Loading is hidden first, so the form or the
     * success view replaces the spinner whatever the outcome.
     */
    private void onLoginResult(String email, String password, Observable.Subscription subscription,
                 EmailCheckResponse response) {
        loginPresenter.showLoading(false);

        // Success needs both a successful response and a data payload of true. Anything else shows
        // the localized message of the response error, and credentials are saved only on success.
        if (response.isSuccessful() && (Boolean) response.getData()) {
            accountStore.trackRefresh();
            loginPresenter.showSuccess();
            saveCredentials(email, password);
        } else {
            loginPresenter.showError(response.getError().getLocalizedMessage());
        }
    }

    /**
     * Tints the status bar with the no-internet color for any state other than INTERNET, and makes
     * it transparent again once INTERNET is reported.
     */
    private void onConnectionChanged(Observable.Subscription subscription, ConnectivityState result) {
        if (result != ConnectivityState.INTERNET) {
            getWindow().setStatusBarColor(getResources().getColor(ColorIds.no_internet_background));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void openNextScreen() {
        // When applyAccountLimitation returns true, navigation is skipped entirely;
        // openForgotPassword uses the same guard.
        if (sessionGuard.applyAccountLimitation()) {
            return;
        }
        if (hasPostLoginData()) {
            // Both branches use request code 456, which onActivityResult checks. postLoginData is
            // forwarded only when hasPostLoginData is true.
            startActivityForResult(Henson.with(this).createAccount().postLoginData(postLoginData).build(), 456);
        } else {
            startActivityForResult(Henson.with(this).createAccount().build(), 456);
        }

    }

    @Override
    public void dismiss() {
        ViewHelper.closeSoftInput(this);

        finish();
    }

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable cancellableStack) {
        // Edge-to-edge drawing is switched on before the base class runs, and system-bar padding
        // is applied to the content view after inflation.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        super.onCreateWithSubscriptions(savedInstanceState, cancellableStack);

        // disable screenshots
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        LoginFormBinding layoutBinding = LoginFormBinding.inflate(getLayoutInflater());
        setContentView(layoutBinding.keyboardAwareView);
        EdgeToEdgeKt.applySystemBarPadding(layoutBinding.keyboardAwareView, null);

        loginPresenter = new LoginPresenter(layoutBinding, this);
        // Prefills the form from loginService.getConfig(): its first label goes into the email
        // field and its second into the password field.
        loginPresenter.fillCredentials(loginService.getConfig());
    }

    @Override
    protected void onResumeWithSubscriptions(CompositeCancellable cancellableStack) {
        super.onResumeWithSubscriptions(cancellableStack);

        // The connectivity subscription lives only while the activity is resumed, through
        // subscribeWhileResumed.
        subscribeWhileResumed(connectivityMonitor.screenEvents(), this::onConnectionChanged);
    }

    @Override
    protected void onStartWithSubscriptions(CompositeCancellable cancellableStack) {
        super.onStartWithSubscriptions(cancellableStack);

        navigate(ProductScreen.LOGIN);
    }

    @Override
    protected boolean shouldOfferCredentialSave() {
        ProductLabels config = loginService.getConfig();
        // Credential saving is offered only when the stored config is missing or lacks either
        // label. For example, a config with an email but a null password returns true.
        return config == null || config.getFirstLabel() == null || config.getSecondLabel() == null;
    }

    @Override
    public void onCredentialsReceived(String username, String password) {
        // Wraps the received pair as ProductLabels, so the form shows exactly the values submitted
        // on the next line.
        loginPresenter.fillCredentials(new ProductLabels() {
            @Override
            public String getFirstLabel() {
                return username;
            }

            @Override
            public String getSecondLabel() {
                return password;
            }
        });
        submitLogin(username, password);
    }

    @Override
    public void onCredentialFlowFinished() {
        // Hands back the base class's post-login result before closing.
        finishWithPostLogin();
        finish();
    }

    @Override
    protected MessageHelper createScreenController() {
        return new MessageHelper(this, true, false);
    }

    @Override
    public void openForgotPassword(String email) {
        if (sessionGuard.applyAccountLimitation()) {
            return;
        }
        NavigationData navigationData = new NavigationData(email);
        startActivity(ForgotPasswordActivity.Companion.newIntent(this, navigationData));
    }

    @Override
    protected boolean usesPresenter() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from the create-account screen started with 456 closes login, and it
        // passes that screen's extras on. Any other result leaves the form open.
        if (requestCode == 456 && resultCode == RESULT_OK) {
            finishWithExtras(data.getExtras());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any login still in flight before the base teardown runs.
        Cancellables.cancelQuietly(pendingLogin);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

        loginPresenter.hideError();
    }

    @Override
    public void submitLogin(String email, String password) {
        // Cancels the previous attempt first, so a repeated submit leaves only one login running.
        // The new composite is handed to login and is cancelled later by the next submit or by
        // onDestroy.
        Cancellables.cancelQuietly(pendingLogin);

        pendingLogin = new CompositeCancellable();

        loginPresenter.showLoading(true);

        // email and password are captured in the lambda because onLoginResult needs them to save
        // the credentials after a success.
        subscribeToState(loginService.login(email, password, pendingLogin), (subscription, result) -> onLoginResult(email, password, subscription, result));
    }

    @Override
    protected void setupInsets() {
        EdgeToEdgeKt.enableEdgeToEdge(this);
    }
}
