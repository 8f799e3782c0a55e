/*
 * Shared base for the app's screens. After injection it wires up login, the toolbar cart count,
 * orientation, the offline banner, messages and back handling, and it carries a result intent back
 * to the calling screen. Subscriptions live in two groups. disposables is rebuilt in onStart and
 * cancelled in onStop; resumeDisposables is rebuilt at the top of onResume and cancelled in
 * onPause. finish() turns cartChanged and pendingSection into result extras, and onActivityResult
 * reads those extras from a child screen, so a section or a cart return passes back up a chain of
 * these activities. Cart state and the outdated flag are kept in fields and combined by
 * checkAppOutdated.
 */
package com.norvabex.android.common.activity;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import account.AvailabilityState;

import app.analytics3.CheckoutTracker;

import app.callbacks.Callback;

import app.cart.quantity.CartAccessibilityHelper;

import com.dralanor.coffeeshop.util.ActivityUtil;
import com.dralanor.coffeeshop.util.locale.LocaleHelper;
import com.dralanor.coffeeshop.util.view.ViewHelper;
import com.norvabex.android.ComponentFactory;
import com.norvabex.android.Henson;
import com.norvabex.android.checkout.CheckoutNavigator;
import com.norvabex.android.common.view.ToolbarView;
import com.norvabex.android.inspire.DalleLiaActivity;
import com.norvabex.android.moreinfo.LanguageManager;

import connectivity.ConnectionTypeProvider;
import consent3.ConsentManager;
import app.core2.PermissionManager;
import app.core2.DidomiListener;
import app.core2.LocationProvider;
import app.core2.SecureStorage;
import com.f2prateek.dart.Dart;
import app.fragment.BaseFragment;
import i18n.Translator;
import app.injection8.ActivityModule;
import app.injection8.LimitationChecker;
import kiosk.TagHolder;
import app.model4.ConnectivityState;
import app.model4.ErrorType;
import app.model4.DalleLiaViewData;
import app.model4.NavigationEvent;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.model4.ScanState;
import app.imagemapping.ActivityIntents;
import navigation.BackNavigationTracker;
import app.navigation.Navigator;
import app.navigation.NoOpNavigationListener;
import app.inspire2.OrientationHandler;
import app.privacy.PrivacyCategory;
import app.privacy.PrivacyPermissionStore;
import app.privacy.PrivacyPreferences;
import app.data.api.ProductRepository;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observable.Sink;
import reactive3.Observable.Subscription;
import reactive3.PairConsumer;
import app.resources4.AnimIds;
import app.resources4.AppScope;
import app.resources4.BoolIds;
import app.resources4.MenuIds;
import app.resources4.ResourceIdBlockA;
import route.Route;
import app.task.MainThreadScheduler;
import app.navigation2.MainSection;
import app.session2.ScreenCallbacks;
import app.session2.TrackingListener;
import app.ui2.Account;
import app.ui2.Checkout;
import app.ui2.Lookup;
import app.ui2.Navigation;
import app.ui2.Notifier;
import app.ui2.Preferences;
import app.di4.ResourceKey;
import app.ui3.EdgeToEdgeKt;
import checkout.NavigationRequest;
import checkout.PageType;
import app.ui3.KeyEventHandler;
import app.ui3.LoginInvitation;
import app.ui3.TouchHandler;
import viewmodel.ViewModelComponentFactory;

public abstract class BaseActivity extends ActivityModule implements OrientationHandler.OrientationCallback {
   private static final String TAG = "com.norvabex.android.common.activity.BaseActivity";
   public PrivacyPreferences notificationSettings;
   private TouchHandler touchDispatcher;
   protected LoginInvitation authManager;
   /**
    * Cached offline banner; the lookup is repeated on each call while the layout has no such view.
    */
   private View bannerView;
   protected CartAccessibilityHelper toolbarManager;
   /**
    * Set after super.onPause and cleared in onResume; read through isPaused.
    */
   private boolean paused;
   protected OrientationHandler presenter;
   protected MessageHelper screenController;
   SecureStorage navigationHelper;
   LanguageManager moreInfoManager;
   MainThreadScheduler mainScheduler;
   Account router;
   LocationProvider permissionsManager;
   Preferences infoModel;
   Navigation connectivityState;
   Notifier navigationEvents;
   LimitationChecker lockState;
   AvailabilityState cartState;
   TrackingListener trackingListener;
   ConsentManager screenTracker;
   /**
    * Written into the result as resultRefreshCart by finish(). It survives recreation under the
    * cartChangedFlag key and is overwritten by a child result that carries a section.
    */
   boolean cartChanged;
   /**
    * Section handed back to the caller as extraNavigate in finish(); saved under the
    * sectionToNavigateTo key.
    */
   MainSection pendingSection;
   private Callback bannerController;
   private ScanHelper messageHost;
   /**
    * Created in onCreate and filled by finish(), returnToCart and subclasses through
    * getResultIntent; it is null before onCreate.
    */
   private Intent resultIntent;
   private KeyEventHandler keyHandler;
   public ConnectionTypeProvider connectivityReceiver;
   protected Route route;
   public SharedPreferences preferences;
   public Checkout cartEvents;
   public Translator sessionManager;
   public Lookup userState;
   public ScreenCallbacks multiWindowHelper;
   public CheckoutTracker navigationRouter;
   public ProductRepository featureFlags;
   public PrivacyPermissionStore hostController;
   /** Makes the screens' view models; subclasses hand it to ComponentViewModelFactory. */
   public final ViewModelComponentFactory viewModelComponentFactory = new ViewModelComponentFactory(app.di4.AppScope.get2());
   /**
    * Cancelled in onStop and replaced in onStart. Everything made through subscribeAndDispose
    * lands here.
    */
   protected CompositeCancellable disposables = new CompositeCancellable();
   /**
    * Holds everything made through subscribeWhileResumed. It is cancelled in onPause and replaced
    * at the top of onResume, before any observer is added.
    */
   protected CompositeCancellable resumeDisposables = new CompositeCancellable();
   /**
    * null means no cart state has arrived yet; checkAppOutdated waits until both this and
    * appOutdated are set.
    */
   private Boolean cartHasItems = null;
   /**
    * Last non-null outdated flag; null until the first one arrives.
    */
   private Boolean appOutdated = null;
   /**
    * Watcher made by observeEmptyCart; kept so that a new call, or a shown empty-cart dialog, can
    * cancel it.
    */
   private Subscription emptyCartSubscription = null;

   private void observeAppOutdated() {
      // The consumer receives the activity as an argument instead of capturing it, and the
      // disposables group is passed along with it.
      this.cartState.getUnavailabilitySubject().doOnNext(this.disposables, this, new BaseActivity.OutdatedFlagConsumer());
   }

   private void observeCartState() {
      // Added to disposables, so it stops in onStop and is subscribed again when onStart calls
      // this method.
      this.disposables.add(this.cartState.getAvailabilitySubject().subscribeOn((subscription, value) -> {
         BaseActivity.this.onCartStateChanged(subscription, value);
      }));
   }

   /**
    * These static accessors let the static OutdatedFlagConsumer read and write the private fields.
    */
   static Boolean getCartHasItems(BaseActivity activity) {
      return activity.cartHasItems;
   }

   static void setAppOutdated(BaseActivity activity, Boolean outdated) {
      activity.appOutdated = outdated;
   }

   private void observeConnectivity() {
      // Both subscriptions go to resumeDisposables, so the banner and login reactions stop while
      // the screen is paused.
      this.subscribeWhileResumed(this.connectivityState.screenEvents(), (subscription, state) -> {
         BaseActivity.this.onConnectivityChanged(subscription, state);
      });
      this.subscribeWhileResumed(this.connectivityState.loginEvents(), (subscription, event) -> {
         BaseActivity.this.onSessionChanged(subscription, event);
      });
   }

   private void observeCartCount() {
      this.subscribeWhileResumed(this.cartEvents.itemCount(), (subscription, count) -> {
         BaseActivity.this.onCartCountChanged(subscription, count);
      });
   }

   private void observeUserState() {
      this.subscribeWhileResumed(this.userState.stores(), (subscription, data) -> {
         BaseActivity.this.onUserUpdated(subscription, data);
      });
   }

   private void observeNavigation() {
      this.subscribeWhileResumed(this.navigationEvents.messages(), (subscription, state) -> {
         BaseActivity.this.onNavigationEvent(subscription, state);
      });
   }

   private void onConnectivityChanged(Subscription subscription, ConnectivityState state) {
      // Layouts without an offlineBanner view skip this step. Any state other than INTERNET shows
      // the banner, and INTERNET hides it.
      if (this.getBannerView() != null) {
         boolean visible;
         if (state != ConnectivityState.INTERNET) {
            visible = true;
         } else {
            visible = false;
         }

         ViewHelper.setVisibilityAnimated(this.getBannerView(), visible);
      }

   }

   private void onSessionChanged(Subscription subscription, NavigationEvent event) {
      this.launchLoginIfNeeded(event);
   }

   private void onCartCountChanged(Subscription subscription, Integer count) {
      this.toolbarManager.announceCartCount(count, this.getToolbarView());
      // Invalidating makes the platform recreate the options menu, so the menu reflects the new
      // count.
      this.invalidateOptionsMenu();
   }

   private void onEmptyCartDismissed(DialogInterface dialog) {
      this.finishToHome();
   }

   private void onCartEmpty(Subscription subscription, Integer count) {
      // Only a count of exactly zero reacts: for counts 2, 1, 0, one dialog appears, at the 0.
      // Cancelling the watcher afterwards keeps a later zero from opening a second dialog, and
      // dismissing the dialog leaves for the home section.
      if (count == 0) {
         TwoTextDialog dialog = new TwoTextDialog(this, ResourceKey.PAYMENT_EMPTY_CART_TITLE, ResourceKey.PAYMENT_EMPTY_CART_MESSAGE);
         dialog.setOnDismissListener((dialogInterface) -> {
            BaseActivity.this.onEmptyCartDismissed(dialogInterface);
         });
         dialog.show();
         if (this.emptyCartSubscription != null) {
            this.emptyCartSubscription.cancel();
         }
      }

   }

   private void onUserUpdated(Subscription subscription, DalleLiaViewData data) {
      // The presenter is enabled only while the received data reports a valid name.
      this.presenter.setEnabled(data.isNameValid());
   }

   private void onNavigationEvent(Subscription subscription, ScanState state) {
      this.dispatchMessage(state);
   }

   private void onCartStateChanged(Subscription subscription, Boolean value) {
      // Stored first so a later outdated flag can be combined with it; OutdatedFlagConsumer
      // handles the other direction.
      this.cartHasItems = value;
      this.checkAppOutdated(value, this.appOutdated);
   }

   /**
    * For observers that should run only while the screen is resumed; values are delivered on
    * mainScheduler.
    */
   public <T> void subscribeWhileResumed(Observable<T> observable, Sink<T> sink) {
      CompositeCancellable cancellables = this.resumeDisposables;
      Subscription subscription = observable.observeOn(this.mainScheduler).subscribeOn(sink);
      cancellables.add(subscription);
   }

   /**
    * Same as subscribeAndDispose, except that serialize2() is applied before switching to
    * mainScheduler; the subscription lives until onStop.
    */
   public <T> Subscription subscribeToState(Observable<T> observable, Sink<T> sink) {
      Subscription subscription = observable.serialize2().observeOn(this.mainScheduler).subscribeOn(sink);
      this.disposables.add(subscription);
      return subscription;
   }

   protected boolean isSplitLayout() {
      // True only when the splitLayout resource is set and the screen is not in multi-window mode;
      // onCreate starts the presenter only in this case.
      return this.getResources().getBoolean(BoolIds.splitLayout) && !this.isInMultiWindowMode();
   }

   public ToolbarView getToolbarView() {
      return (ToolbarView)this.findViewById(ResourceIdBlockA.toolbar);
   }

   protected void navigate(ProductScreen screen) {
      this.navigateWithTag(screen, (String)null);
   }

   protected void navigateWithTag(ProductScreen screen, String tag) {
      // Hands the screen to navigationRouter together with the running subclass's simple name and
      // the tag, which navigate passes as null.
      this.navigationRouter.trackStoreSelected(screen, this.getClass().getSimpleName(), tag);
   }

   protected void launchLoginIfNeeded(NavigationEvent event) {
      // An event is handled once: the first call consumes it and opens login, and later calls with
      // the same event do nothing.
      if (!event.isConsumed()) {
         event.consume();
         if (this.getResources().getBoolean(BoolIds.forceLandscape)) {
            this.moreInfoManager.ensureFrenchDefault(this.infoModel);
         }

         this.startActivity(ActivityIntents.createLoginIntent(this));
         int transition = AnimIds.screenTransition;
         // The same animation is used for entering and leaving.
         this.overridePendingTransition(transition, transition);
      }
   }

   public void restartWith(Intent extras) {
      // Relaunches this screen with its own intent plus the given extras, with showScreenSaver
      // forced to false. finish() runs first, so the overridden finish still sets any pending
      // result, and the zero transitions make the swap without animation.
      Intent intent = this.getIntent();
      intent.putExtras(extras);
      intent.putExtra("showScreenSaver", false);
      this.finish();
      this.startActivity(intent);
      this.overridePendingTransition(0, 0);
   }

   protected void setMenuItemTitle(Menu menu, int itemId, ResourceKey key) {
      MenuItem item = menu.findItem(itemId);
      if (item != null) {
         item.setTitle(this.sessionManager.translate(key));
      }

   }

   public void finishWithSection(MainSection section) {
      this.pendingSection = section;
      // The transition ends in finish(), which writes pendingSection into the result as
      // extraNavigate.
      this.finishAfterTransition();
   }

   protected void checkAppOutdated(Boolean hasItems, Boolean outdated) {
      // Only for the MOBILE tag, never from DalleLiaActivity, and only once both flags are
      // known. Either flag being true launches the update screen. For example, hasItems=true with
      // outdated=false still launches it.
      if (TagHolder.currentTag.equals("MOBILE") && !(this instanceof DalleLiaActivity) && hasItems != null && outdated != null && (hasItems.booleanValue() || outdated.booleanValue())) {
         // The intent carries only the outdated flag, and the three flags clear the existing task
         // so the maintenance screen starts a fresh one.
         Intent intent = Henson.with(this).maintenance().isAppOutdated(outdated).build();
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
         this.startActivity(intent);
      }

   }

   public boolean isPaused() {
      return this.paused;
   }

   protected void observeEmptyCart() {
      // Cancelling the previous watcher keeps only one empty-cart watcher active at a time.
      if (this.emptyCartSubscription != null) {
         this.emptyCartSubscription.cancel();
      }

      // Made through subscribeAndDispose, so onStop also cancels it.
      this.emptyCartSubscription = this.subscribeAndDispose(this.cartEvents.itemCount(), (subscription, count) -> {
         BaseActivity.this.onCartEmpty(subscription, count);
      });
   }

   protected boolean shouldBlockCartRedirect() {
      // Hook: subclasses return true to keep a child's cart result from finishing this screen as
      // well.
      return false;
   }

   /**
    * Hook called once in onCreate; subclasses may return their own MessageHelper.
    */
   protected MessageHelper createScreenController() {
      return new MessageHelper(this);
   }

   public CartAccessibilityHelper getToolbarManager() {
      return this.toolbarManager;
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      // Keys reach keyHandler only while the window has focus; the platform dispatch runs either
      // way.
      if (this.hasWindowFocus()) {
         this.keyHandler.handleKeyEvent(event);
      }

      return super.dispatchKeyEvent(event);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      // Every touch goes to touchDispatcher before normal dispatch, whatever the result.
      this.touchDispatcher.handleTouch(event);
      return super.dispatchTouchEvent(event);
   }

   protected void refreshFragment(int fragmentId) {
      Fragment fragment = this.getSupportFragmentManager().findFragmentById(fragmentId);
      // A fragment that isn't a BaseFragment, or a missing fragment, is ignored.
      if (fragment instanceof BaseFragment) {
         ((BaseFragment)fragment).onBecameVisible();
      }

   }

   @Override
   public void finish() {
      // Example: after returnToCart the intent holds isShoppingCartActivity and resultRefreshCart,
      // so the caller gets RESULT_OK with both flags. With no flag and no section, the result is
      // left as it was.
      Intent intent = this.getResultIntent();
      if (this.cartChanged) {
         intent.putExtra("resultRefreshCart", true);
      }

      MainSection section = this.pendingSection;
      if (section != null) {
         intent.putExtra("extraNavigate", section);
      }

      // RESULT_OK is set only when at least one extra exists. Otherwise the caller gets the
      // default result.
      if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
         this.setResult(RESULT_OK, intent);
      }

      super.finish();
   }

   @Override
   public void onDeviceOrientationChanged(int orientation) {
   }

   /**
    * Passed to the OrientationHandler constructor in onCreate.
    */
   protected boolean usesPresenter() {
      return true;
   }

   public LoginInvitation getAuthManager() {
      return this.authManager;
   }

   @Override
   public boolean isInMultiWindowMode() {
      boolean result;
      if (super.isInMultiWindowMode()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   protected void returnToCart() {
      // Sets both flags and finishes, so the caller receives resultRefreshCart and
      // isShoppingCartActivity. A BaseActivity caller then does the same, unless its
      // shouldBlockCartRedirect returns true.
      this.markCartChanged();
      this.getResultIntent().putExtra("isShoppingCartActivity", true);
      this.finish();
   }

   protected void handleSectionResult(MainSection section) {
      // By default the section keeps passing back: a child's SECTION_HOME result makes this screen
      // finish with SECTION_HOME too, until a subclass overrides this method.
      this.finishWithSection(section);
   }

   public Navigator createTracker() {
      return new NoOpNavigationListener();
   }

   protected View getBannerView() {
      if (this.bannerView == null) {
         this.bannerView = this.findViewById(ResourceIdBlockA.offlineBanner);
      }

      return this.bannerView;
   }

   protected void finishToHome() {
      this.finishWithSection(MainSection.SECTION_HOME);
   }

   protected void dispatchMessage(ScanState state) {
      // messageHost is created in onPostCreate, so this needs onPostCreate to have run.
      this.messageHost.onScanEvent(state);
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The login helper sees every result, before and regardless of the checks below.
      this.authManager.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK && data != null) {
         boolean flag;
         // A section result takes precedence; when it is present, the cart-return flag and force
         // refresh are not read.
         if (data.hasExtra("extraNavigate")) {
            MainSection section = (MainSection)data.getSerializableExtra("extraNavigate");
            // cartChanged is overwritten with the child's flag, so the section passes on together
            // with the child's cart refresh request.
            flag = data.getBooleanExtra("resultRefreshCart", false);
            this.cartChanged = flag;
            this.handleSectionResult(section);
         } else {
            flag = data.getBooleanExtra("isShoppingCartActivity", false);
            if (flag) {
               if (!this.shouldBlockCartRedirect()) {
                  this.returnToCart();
               }
            } else {
               boolean forceRefresh = data.getBooleanExtra("result_force_refresh", false);
               if (forceRefresh) {
                  Intent extras = new Intent();
                  // Empty extras relaunch the screen with its same intent and showScreenSaver set
                  // to false.
                  this.restartWith(extras);
               }
            }
         }
      }

   }

   @Override
   protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable subscriptions) {
      Log.v(TAG, "onCreate: " + this.getClass().getName());
      boolean canSetOrientation = ActivityUtil.canSafelySetRequestedOrientation(this);
      if (canSetOrientation) {
         try {
            // Example: with allowRotation true, forceLandscape false and a landscape
            // configuration, no branch matches, so the requested orientation is left as it was.
            if (!this.getResources().getBoolean(BoolIds.allowRotation) && !this.isInMultiWindowMode()) {
               // portrait
               this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (this.getResources().getBoolean(BoolIds.forceLandscape)) {
               // landscape
               this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
               // follow the sensor
               this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
         } catch (IllegalStateException ignored) {
            // the orientation can't be changed in this state
         }
      }

      // The keys match onSaveInstanceState; without this step, a recreated screen would lose its
      // pending section and cart flag.
      if (savedInstanceState != null) {
         boolean changed = savedInstanceState.getBoolean("cartChangedFlag", false);
         this.cartChanged = changed;
         this.pendingSection = (MainSection)savedInstanceState.getSerializable("sectionToNavigateTo");
      }

      super.onCreateWithSubscriptions(savedInstanceState, subscriptions);
      // Injection must come before the helpers below: CartAccessibilityHelper takes
      // sessionManager, and later lifecycle methods use other injected fields.
      AppScope.get().injectMembers(this);
      // Fills the extra fields, such as route, from the launch intent.
      Dart.inject(this);
      Intent intent = new Intent();
      // A fresh result intent for each creation; finish() reads it, so it must exist before any
      // finish.
      this.resultIntent = intent;
      LocaleHelper.loadLocale(this);
      LoginInvitation loginInvitation = new LoginInvitation(this);
      this.authManager = loginInvitation;
      CartAccessibilityHelper accessibilityHelper = new CartAccessibilityHelper(this, this.sessionManager);
      this.toolbarManager = accessibilityHelper;
      OrientationHandler orientationHandler = new OrientationHandler(this, this, this.usesPresenter());
      this.presenter = orientationHandler;
      boolean splitLayout = this.isSplitLayout();
      if (splitLayout) {
         // The presenter is started only in split layout, but it is paused, resumed and stopped in
         // every case.
         this.presenter.start();
      }

      KeyEventHandler keyEventHandler = new KeyEventHandler();
      this.keyHandler = keyEventHandler;
      TouchHandler touchHandler = new TouchHandler(this);
      this.touchDispatcher = touchHandler;
      boolean multiWindow = this.isInMultiWindowMode();
      if (multiWindow) {
         this.multiWindowHelper.showLoading();
      }

      MessageHelper messageHelper = this.createScreenController();
      this.screenController = messageHelper;
      this.setupInsets();
      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            // Disabling itself first lets the re-dispatched back press go to the next callback or
            // the default handling instead of looping back here; the tracker is told afterwards.
            this.setEnabled(false);
            BaseActivity.this.getOnBackPressedDispatcher().onBackPressed();
            BackNavigationTracker.onBackPressed();
         }
      };
      dispatcher.addCallback(this, backCallback);
   }

   @Override
   public boolean onCreateOptionsMenuWithSubscriptions(Menu menu, CompositeCancellable subscriptions) {
      // Inflates the shared toolbar menu, gives its login item a translated title, and lets
      // setupToolbarMenu set the cart icon; returning true shows the menu.
      this.getMenuInflater().inflate(MenuIds.toolbarMenu, menu);
      this.setMenuItemTitle(menu, ResourceIdBlockA.actionLogin, ResourceKey.LOGIN);
      this.setupToolbarMenu(menu);
      return true;
   }

   @Override
   protected void onDestroy() {
      Log.v(TAG, "onDestroy: " + this.getClass().getName());
      // Closes any dialog that is still showing before the activity is torn down.
      if (this.screenController != null) {
         this.screenController.dismissCurrentDialog();
      }

      this.presenter.stop();
      super.onDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      if (item.getItemId() == android.R.id.home) {
         // Up goes through the back dispatcher, so it runs the same callbacks as a back press,
         // including the tracker.
         this.getOnBackPressedDispatcher().onBackPressed();
         handled = true;
      } else if (item.getItemId() == ResourceIdBlockA.actionLogin) {
         this.startLoginActivity();
         handled = true;
      } else if (item.getItemId() == ResourceIdBlockA.CART_MENU_ITEM) {
         // A cart is the customer's own: a guest is invited to log in first, as startLoginActivity does.
         if (this.authManager.isLoggedIn()) {
            CheckoutNavigator.Companion.startCheckoutStep(this, NavigationRequest.builder().setDestination(PageType.SHOPPING_CART).build(), false);
         } else {
            // Guests go to the login helper with the same request code that startLoginActivity
            // uses.
            this.authManager.launchOpenCart(456);
         }
         handled = true;
      } else {
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   @Override
   protected void onPause() {
      Log.v(TAG, "onPause: " + this.getClass().getName());

      try {
         // The receiver is registered in every onResume; the catch covers a pause that has no
         // matching registration.
         this.unregisterReceiver((BroadcastReceiver)this.connectivityReceiver);
      } catch (IllegalArgumentException e) {
         Log.e(TAG, "unregisterReceiver: Receiver not registered");
      }

      this.presenter.pause();
      // Stops every observer made with subscribeWhileResumed; onResume builds a new group.
      this.resumeDisposables.cancel();
      this.screenController.cancelPendingPopup();
      super.onPause();
      this.paused = true;
   }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      // getContentContainer looks up a view in the layout, so this waits until onCreate has
      // finished; runOnReady and dispatchMessage rely on the result.
      this.messageHost = ComponentFactory.createSnackbar(this.getContentContainer(), this);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // The permissions helper sees every result, whatever its request code.
      this.permissionsManager.onPermissionResult(requestCode, permissions, grantResults);
      // Only results for request code 2355 update the notification setting. grantResults is
      // indexed in step with permissions.
      if (requestCode == 2355) {
         for(int index = 0; index < permissions.length; ++index) {
            if (permissions[index].equals("android.permission.POST_NOTIFICATIONS")) {
               PrivacyPreferences settings = this.notificationSettings;
               boolean granted;
               if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                  granted = true;
               } else {
                  granted = false;
               }

               // Example: a denied POST_NOTIFICATIONS result stores false for the SYSTEM category.
               settings.setEnabled(granted, PrivacyCategory.SYSTEM);
            }
         }
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // These keys are read back in onCreateWithSubscriptions.
      outState.putBoolean("cartChangedFlag", this.cartChanged);
      outState.putSerializable("sectionToNavigateTo", this.pendingSection);
   }

   @Override
   protected void onStartWithSubscriptions(CompositeCancellable subscriptions) {
      super.onStartWithSubscriptions(subscriptions);
      // A new group is made on each start because the previous one was cancelled in onStop; the
      // two observers below then join it.
      this.disposables = new CompositeCancellable();
      this.observeCartState();
      this.observeAppOutdated();
   }

   @Override
   protected void onStop() {
      Log.v(TAG, "onStop: " + this.getClass().getName());
      this.screenController.dismissPopups();
      this.disposables.cancel();
      super.onStop();
   }

   protected void startLoginActivity() {
      // When applyPurchaseCycleLimitation returns true, nothing opens. Otherwise a logged-in user
      // gets the profile screen for a result with request code 0, and a guest goes to the login
      // helper's flow.
      if (!this.lockState.applyPurchaseCycleLimitation()) {
         if (this.authManager.isLoggedIn()) {
            Intent intent = Henson.with(this).profile().build();
            this.startActivityForResult(intent, 0);
         } else {
            this.authManager.launchOpenCart(456);
         }

      }
   }

   @Override
   protected void onResumeWithSubscriptions(CompositeCancellable subscriptions) {
      // Replaced before any observer below subscribes, since onPause cancelled the previous group.
      this.resumeDisposables = new CompositeCancellable();
      BackNavigationTracker.onActivityResumed(this);
      Log.v(TAG, "onResume: " + this.getClass().getName());
      super.onResumeWithSubscriptions(subscriptions);
      this.paused = false;
      // Before the popups: the data collection notice opens the consent preferences on this activity.
      ((DidomiListener)this.screenTracker).setActivity(this);
      this.screenController.observeMessages();
      // Unregistered again in onPause.
      this.registerReceiver((BroadcastReceiver)this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
      this.observeCartCount();
      this.observeUserState();
      this.observeConnectivity();
      this.observeNavigation();
      ((PermissionManager)this.hostController).setActivity(this);
      this.presenter.resume();
      // Built once, on the first resume, and reused; onSuccess runs on every resume.
      if (this.bannerController == null) {
         this.bannerController = ComponentFactory.createToolbarController(this.findViewById(ResourceIdBlockA.toolbar), this);
      }

      this.bannerController.onSuccess();
   }

   protected void openDeepLink(ProductViewData data) {
      ActivityIntents.openProduct(this, data);
   }

   protected Intent getResultIntent() {
      return this.resultIntent;
   }

   protected void markCartChanged() {
      this.cartChanged = true;
   }

   public void runOnReady(Runnable action) {
      // Hands the action to messageHost, so onPostCreate must have run.
      this.messageHost.setPendingAction(action);
   }

   protected void setupToolbarMenu(Menu menu) {
      this.toolbarManager.updateMenuIcon(menu);
   }

   protected void setupInsets() {
      EdgeToEdgeKt.enableEdgeToEdgeDialog(this);
      ViewGroup content = (ViewGroup)this.findViewById(android.R.id.content);
      // Without the content view the padding step is skipped; edge-to-edge is enabled either way.
      if (content != null) {
         EdgeToEdgeKt.applySystemBarPadding(content, this.findViewById(ResourceIdBlockA.insetsAnchor));
      }

   }

   @Override
   public void setLandscape(boolean reverse) {
      // Opens the dalleLia screen with the reverse flag.
      ActivityIntents.launch(this, Henson.with(this).dalleLia().reverse(reverse).build());
   }

   public void setCurrentScreen(String message) {
      this.screenController.showSnackBarMessage(message);
   }

   public void setCurrentContent(ErrorType error) {
      this.screenController.handleMessage(error);
   }

   protected ViewGroup getContentContainer() {
      return (ViewGroup)this.findViewById(ResourceIdBlockA.contentContainer);
   }

   /**
    * Delivers on mainScheduler. The subscription joins disposables, so it ends at onStop, and it
    * is also returned so the caller can cancel it early.
    */
   public <T> Subscription subscribeAndDispose(Observable<T> observable, Sink<T> sink) {
      Subscription subscription = observable.observeOn(this.mainScheduler).subscribeOn(sink);
      this.disposables.add(subscription);
      return subscription;
   }

   private static class OutdatedFlagConsumer implements PairConsumer<Boolean, BaseActivity> {
      @Override
      public void accept(Boolean outdated, BaseActivity activity) {
         // null flags are skipped. Whichever of the two streams delivers second triggers the
         // check: cart state true followed by outdated false calls checkAppOutdated(true, false).
         if (outdated != null) {
            BaseActivity.setAppOutdated(activity, outdated);
            activity.checkAppOutdated(BaseActivity.getCartHasItems(activity), outdated);
         }

      }
   }
}
