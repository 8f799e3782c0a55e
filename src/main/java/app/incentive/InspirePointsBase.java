/*
 * Backs the points detail model with one CallbackScope that holds every property value under keys
 * from InspirePointsPropertySet. Getters read that scope, observers and data-binding callbacks are
 * fed from its event stream, and equality follows its contents. Changes go through edit(), which
 * wraps a child scope in a builder; each setter puts one value and apply() releases the child
 * scope. retain, release and cancel are passed straight to the scope.
 */
package app.incentive;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.form.LabelPair;
import app.ui.properties.BindableComponent;

import java.util.List;

import reactive3.Observable;

public abstract class InspirePointsBase extends AbstractInspirePoints {
	private final CallbackScope state = new CallbackScope();
	/**
	 * Must stay declared after state, because this initializer calls getEventStream(), which reads
	 * state. Java runs field initializers top to bottom, so swapping the two would hit a null
	 * scope.
	 */
	private ObserverRegistry bindingManager = new ObserverRegistry(this, getEventStream());

	InspirePointsBase() {
	}

	/**
	 * Collects property writes into the child scope handed over by getEditableState; the setters
	 * chain and the chain ends with apply().
	 */
	public static class InspirePointsBaseBuilder {
		private final ReleasableScope state;

		InspirePointsBaseBuilder(ReleasableScope state) {
			this.state = state;
		}

		/**
		 * Ends the edit by releasing the child scope the setters wrote into.
		 */
		public void apply() {
			this.state.release();
		}

		public InspirePointsBaseBuilder setBasePointsLabelValue(LabelPair labelPair) {
			this.state.put(InspirePointsPropertySet.basePointsLabelValueKey, labelPair);
			return this;
		}

		/**
		 * Stored under bonusPointsLabelValuesKey; no getter on this class reads it back.
		 */
		public InspirePointsBaseBuilder setBonusPointsLabelValues(List<LabelPair> list) {
			this.state.put(InspirePointsPropertySet.bonusPointsLabelValuesKey, list);
			return this;
		}

		public InspirePointsBaseBuilder setDescriptionLabel(TextModel textModel) {
			this.state.put(InspirePointsPropertySet.descriptionLabelKey, textModel);
			return this;
		}

		public InspirePointsBaseBuilder setDetailTitleLabel(LabelPair labelPair) {
			this.state.put(InspirePointsPropertySet.detailTitleLabelKey, labelPair);
			return this;
		}

		public InspirePointsBaseBuilder setIncentiveButton(RowModel rowModel) {
			this.state.put(InspirePointsPropertySet.incentiveButtonKey, rowModel);
			return this;
		}

		public InspirePointsBaseBuilder setInspireLogo(BindableComponent bindableComponent) {
			this.state.put(InspirePointsPropertySet.inspireLogoKey, bindableComponent);
			return this;
		}

		public InspirePointsBaseBuilder setPointsInformationLabel(TextModel textModel) {
			this.state.put(InspirePointsPropertySet.pointsInformationLabelKey, textModel);
			return this;
		}

		public InspirePointsBaseBuilder setPointsLabel(TextModel textModel) {
			this.state.put(InspirePointsPropertySet.pointsLabelKey, textModel);
			return this;
		}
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

	/**
	 * Every typed getter below routes through here, so each returns what the scope holds for its
	 * key at call time.
	 */
	public <T> T getValue(ScopeKey<T> scopeKey) {
		return this.state.getValue(scopeKey);
	}

	@Override
	public synchronized void cancel() {
		this.state.cancel();
	}

	/**
	 * Feeds the ObserverRegistry created in the field initializer, so data-binding callbacks added
	 * above hear about the same scope events.
	 */
	public Observable<ScopeContext> getEventStream() {
		return this.state.observe();
	}

	/**
	 * Reads titleKey, and isHidden reads isHiddenKey; the builder here has no setter for either.
	 */
	@Override
	public String getTitle() {
		return getValue(InspirePointsPropertySet.titleKey);
	}

	/**
	 * Two instances are equal when their scopes are equal, whatever the subclass; hashCode also
	 * delegates to the scope, which keeps the pair consistent.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof InspirePointsBase)) {
			return false;
		}
		return this.state.equals(((InspirePointsBase) obj).state);
	}

	public InspirePointsBaseBuilder edit() {
		return new InspirePointsBaseBuilder(getEditableState());
	}

	/**
	 * Synchronized, so concurrent edit() calls reach getOrCreateChildScope one at a time; cancel()
	 * holds the same lock.
	 */
	public synchronized ReleasableScope getEditableState() {
		return this.state.getOrCreateChildScope();
	}

	@Override
	public int hashCode() {
		return this.state.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return getValue(InspirePointsPropertySet.isHiddenKey);
	}

	@Override
	public final void retain() {
		this.state.retain();
	}

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
		return this.state.observeValue(scopeKey);
	}

	@Override
	public final void release() {
		this.state.release();
	}

	@Override
	public TextModel getDescriptionLabel() {
		return getValue(InspirePointsPropertySet.descriptionLabelKey);
	}

	@Override
	public LabelPair getBasePointsLabelValue() {
		return getValue(InspirePointsPropertySet.basePointsLabelValueKey);
	}

	@Override
	public LabelPair getDetailTitleLabel() {
		return getValue(InspirePointsPropertySet.detailTitleLabelKey);
	}

	@Override
	public TextModel getPointsInformationLabel() {
		return getValue(InspirePointsPropertySet.pointsInformationLabelKey);
	}

	@Override
	public TextModel getPointsLabel() {
		return getValue(InspirePointsPropertySet.pointsLabelKey);
	}
}
