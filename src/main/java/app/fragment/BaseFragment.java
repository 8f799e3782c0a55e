/*
 * Base for the app's fragments: the constructor pulls collaborators from the app scope, and the
 * saved-state hooks carry four transition fields across recreation. onHiddenChanged turns a
 * hidden-to-shown change into onBecameVisible and then the onFragmentShown hook. The track methods
 * all end in one eventLogger call tagged with the host activity's simple class name. The bind
 * methods subscribe a sink through the injected navigator scheduler and add the subscription to
 * the caller's CompositeCancellable, so cancelling that composite ends it.
 */
package app.fragment;

import android.graphics.Rect;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.analytics3.CheckoutTracker;
import app.imagemapping.ImageMapping;
import app.model4.ErrorType;
import app.model4.ProductScreen;
import app.navigation.Navigator;
import app.resources4.AppScope;
import app.session2.TrackingListener;
import app.task.MainThreadScheduler;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.view.ToolbarView;
import dispatch.EventDispatcher;
import i18n.Translator;
import app.data.api.ProductRepository;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observable.Sink;
import reactive3.Observable.Subscription;

public abstract class BaseFragment extends LegacySubscriptionFragment implements ToolbarRefreshable, ToolbarActions {
	MainThreadScheduler navigator;
	public CheckoutTracker eventLogger;
	public Translator tracker;
	TrackingListener dataStore;
	public ProductRepository userSession;

	boolean viewWasShown;
	String targetFragmentTag;
	Rect originRect;
	float originElevation;

	/**
	 * Starts true so that the first onHiddenChanged(false) counts as a hidden-to-shown change and
	 * fires onBecameVisible.
	 */
	private boolean hidden = true;

	public BaseFragment() {
		// Fills the injected fields during construction, so they are set before any lifecycle
		// callback runs.
		AppScope.get().injectMembers(this);
	}

	@Override
	public boolean handleBack() {
		return false;
	}

	@Override
	public void onCreateSubscriptions(Bundle savedInstanceState, CompositeCancellable cancellables) {
		super.onCreateSubscriptions(savedInstanceState, cancellables);
		EventDispatcher.dispatch(this);
		// The keys read here must match those written in onSaveInstanceState. On a first creation
		// the bundle is null and the fields keep whatever the setters or defaults left.
		if (savedInstanceState != null) {
			originRect = savedInstanceState.getParcelable("originRect");
			originElevation = savedInstanceState.getFloat("originElevation");
			targetFragmentTag = savedInstanceState.getString("targetFragmentTag");
			viewWasShown = savedInstanceState.getBoolean("viewWasShown");
		}
	}

	protected BaseActivity getBaseActivity() {
		// The cast throws ClassCastException if the host is not a BaseActivity; a detached
		// fragment yields null.
		return ((BaseActivity) getActivity());
	}

	public boolean isFragmentHidden() {
		return hidden;
	}

	protected boolean isActivityReady() {
		// The null and isAdded checks run first, so isPaused is only called on an attached
		// activity.
		return (getActivity() != null && isAdded() && !getBaseActivity().isPaused());
	}

	protected Navigator getComponent() {
		return getBaseActivity().createTracker();
	}

	public void onBecameVisible() {
		ImageMapping.onFragmentVisible(this);
		onFragmentShown();
	}

	public void onFragmentShown() {
	}

	@Override
	public void setupToolbar(ToolbarView toolbar) {
	}

	@Override
	public void onToolbarRefresh(ToolbarView toolbar, RefreshListener listener) {
	}

	@Override
	public boolean onToolbarAction(ToolbarView tool) {
		return false;
	}

	protected void trackEvent(ProductScreen screen) {
		trackEventWithLabel(screen, null);
	}

	protected void trackEventWithLabel(ProductScreen screen, String label) {
		trackEventWithAction(screen, label, null);
	}

	/**
	 * The shorter overloads pass null for the label and the action. The activity name is the
	 * simple class name, e.g. "MainActivity" for app.MainActivity, and is null while detached.
	 */
	protected void trackEventWithAction(ProductScreen screen, String label, String action) {
		FragmentActivity ac = getActivity();
		eventLogger.trackAddressSaved(screen, ac == null ? null : ac.getClass().getSimpleName(), label, action);
	}

	public float getOriginElevation() {
		return originElevation;
	}

	public Rect getOriginRect() {
		return originRect;
	}

	public void setOriginElevation(float originElevation) {
		this.originElevation = originElevation;
	}

	public void setOriginRect(Rect originRect) {
		this.originRect = originRect;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		boolean wasHidden = this.hidden;
		this.hidden = hidden;
		super.onHiddenChanged(hidden);
		// Only a change from true to false fires, so repeated onHiddenChanged(false) calls do
		// nothing more.
		if (wasHidden && !hidden) {
			onBecameVisible();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("originRect", originRect);
		outState.putFloat("originElevation", originElevation);
		outState.putString("targetFragmentTag", targetFragmentTag);
		outState.putBoolean("viewWasShown", viewWasShown);
	}

	public void showDialog(ErrorType errorType) {
		// getBaseActivity is null when detached, and the error content is then dropped.
		if (getBaseActivity() != null) {
			getBaseActivity().setCurrentContent(errorType);
		}
	}

	public <T> Subscription bindSubscription(CompositeCancellable subs, Observable<T> subscriptionObservable, Sink<T> d) {
		// Delivery goes through the navigator scheduler, and adding the subscription to subs ties
		// its lifetime to that composite.
		Subscription subscription = subscriptionObservable.observeOn(navigator).subscribeOn(d);
		subs.add(subscription);
		return subscription;
	}

	public <T> Subscription bindSubscriptionIfVisible(CompositeCancellable subs, Observable<T> subscriptionObservable, boolean useLegacy, Sink<T> d) {
		Subscription subscription = null;
		// Returns null without subscribing when useLegacy is false or no activity is attached, so
		// callers must handle null.
		if (useLegacy && getBaseActivity() != null) {
			subscription = bindSubscription(subs, subscriptionObservable, d);
		}
		return subscription;
	}

	public <T> Subscription bindSubscriptionDefault(CompositeCancellable subs, Observable<T> subscriptionObservable, Sink<T> d) {
		// Same as bindSubscription, except that serialize2 is applied to the observable first.
		Subscription subscription = subscriptionObservable.serialize2().observeOn(navigator).subscribeOn(d);
		subs.add(subscription);
		return subscription;
	}
}
