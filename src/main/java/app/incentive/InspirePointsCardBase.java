/*
 * Backs the cart points card with one CallbackScope whose values sit under IncentiveViewProperties
 * keys. Getters read the scope, data-binding callbacks are driven from its event stream, and
 * equality follows its contents. There are two ways to write: edit() returns a builder over a
 * child scope that apply() releases, while setValue and the setIsHidden, setTitle and
 * setVisibility helpers write the scope directly. initializeDefaults fills the hidden flag with
 * false when it is absent, and getMessageStream exposes the scope's disposables for subclasses to
 * attach subscriptions to.
 */
package app.incentive;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class InspirePointsCardBase extends AbstractInspirePointsCard {
	private final CallbackScope state = new CallbackScope();
	/**
	 * Depends on state being initialized first, since getEventStream() reads it during field
	 * initialization.
	 */
	private ObserverRegistry bindingManager = new ObserverRegistry(this, getEventStream());

	/**
	 * Chains writes into the child scope from getEditableState; apply() must come last to release
	 * that scope.
	 */
	public static class InspirePointsCardBuilder {
		private final ReleasableScope state;

		InspirePointsCardBuilder(ReleasableScope releasableScope) {
			this.state = releasableScope;
		}

		public void apply() {
			this.state.release();
		}

		public InspirePointsCardBuilder setDetailButton(RowModel rowModel) {
			this.state.put(IncentiveViewProperties.detailButton, rowModel);
			return this;
		}

		public InspirePointsCardBuilder setDescriptionLabel(TextModel textModel) {
			this.state.put(IncentiveViewProperties.descriptionLabel, textModel);
			return this;
		}

		public InspirePointsCardBuilder setIncentiveButton(RowModel rowModel) {
			this.state.put(IncentiveViewProperties.incentiveButton, rowModel);
			return this;
		}

		public InspirePointsCardBuilder setTitleLabel(TextModel textModel) {
			this.state.put(IncentiveViewProperties.titleLabel, textModel);
			return this;
		}

		public InspirePointsCardBuilder setPointsLabel(TextModel textModel) {
			this.state.put(IncentiveViewProperties.pointsLabel, textModel);
			return this;
		}

		/**
		 * Stores under accessibilityDescription, not the title key that getTitle() reads.
		 */
		public InspirePointsCardBuilder setTitle(String str) {
			this.state.put(IncentiveViewProperties.accessibilityDescription, str);
			return this;
		}
	}

	InspirePointsCardBase() {
	}

	@Override
	public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
		return this.state.observeChildren(list);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.bindingManager.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		this.bindingManager.removeOnPropertyChangedCallback(callback);
	}

	@Override
	public synchronized void cancel() {
		this.state.cancel();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InspirePointsCardBase)) {
			return false;
		}
		return this.state.equals(((InspirePointsCardBase) obj).state);
	}

	/**
	 * Takes a child scope, fills in the hidden default, then releases the scope. It returns this
	 * so it can be chained, and the presenter's constructor calls it before any bind.
	 */
	public InspirePointsCardBase initializeDefaults() {
		ReleasableScope editableState = getEditableState();
		ensureHiddenDefault(editableState);
		editableState.release();
		return this;
	}

	@Override
	public Boolean isHidden() {
		return getValue(IncentiveViewProperties.hidden);
	}

	@Override
	public final void retain() {
		this.state.retain();
	}

	@Override
	public RowModel getDetailButton() {
		return getValue(IncentiveViewProperties.detailButton);
	}

	@Override
	public TextModel getDescriptionLabel() {
		return getValue(IncentiveViewProperties.descriptionLabel);
	}

	@Override
	public RowModel getIncentiveButton() {
		return getValue(IncentiveViewProperties.incentiveButton);
	}

	@Override
	public TextModel getTitleLabel() {
		return getValue(IncentiveViewProperties.titleLabel);
	}

	@Override
	public TextModel getPointsLabel() {
		return getValue(IncentiveViewProperties.pointsLabel);
	}

	/**
	 * Reports the loadingIndicatorVisible key, which setVisibility writes.
	 */
	@Override
	public Boolean getVisibility() {
		return getValue(IncentiveViewProperties.loadingIndicatorVisible);
	}

	public <T> T getValue(ScopeKey<T> scopeKey) {
		return this.state.getValue(scopeKey);
	}

	public Observable<ScopeContext> getEventStream() {
		return this.state.observe();
	}

	/**
	 * Reads the title key; setTitle here and in the builder write accessibilityDescription
	 * instead, so neither changes this value.
	 */
	@Override
	public String getTitle() {
		return getValue(IncentiveViewProperties.title);
	}

	@Override
	public int hashCode() {
		return this.state.hashCode();
	}

	public InspirePointsCardBuilder edit() {
		return new InspirePointsCardBuilder(getEditableState());
	}

	/**
	 * Returns the scope's disposables rather than an event stream; the presenter hands it to each
	 * subscription it starts.
	 */
	public CompositeCancellable getMessageStream() {
		return this.state.getDisposables();
	}

	@Override
	public final void release() {
		this.state.release();
	}

	/**
	 * Writes straight into the main scope with putValue, skipping the child scope and the apply()
	 * step that edit() uses.
	 */
	public <T> void setValue(ScopeKey<T> scopeKey, T value) {
		this.state.putValue(scopeKey, value);
	}

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
		return this.state.observeValue(scopeKey);
	}

	// Sets the hidden flag to false when no value is present yet.
	public void ensureHiddenDefault(ReleasableScope releasableScope) {
		ParameterizedKey parameterizedKey = IncentiveViewProperties.hidden;
		// Only a null reading counts as missing, so an existing true or false is kept.
		if (releasableScope.getValue(parameterizedKey) == null) {
			// The false value is produced by passing a one-entry map keyed "value" through
			// BooleanAdapter.read.
			Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
			releasableScope.put(parameterizedKey, new BooleanAdapter().read(Boolean.class, map));
		}
	}

	/**
	 * Synchronized with cancel(), so creating the child scope and cancelling the scope do not
	 * interleave.
	 */
	public synchronized ReleasableScope getEditableState() {
		return this.state.getOrCreateChildScope();
	}

	public void setIsHidden(Boolean bool) {
		setValue(IncentiveViewProperties.hidden, bool);
	}

	public void setTitle(String str) {
		setValue(IncentiveViewProperties.accessibilityDescription, str);
	}

	public void setVisibility(Boolean bool) {
		setValue(IncentiveViewProperties.loadingIndicatorVisible, bool);
	}
}
