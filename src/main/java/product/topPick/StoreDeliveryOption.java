/*
 * Store header item model whose values live in a CallbackScope. Getters read HeaderProperties keys
 * out of the scope, and setValue writes them directly. The Editor instead puts values into a child
 * scope obtained from createMutator and releases it on commit. Equality and hash code delegate to
 * the scope, and data-binding property callbacks go through an ObserverRegistry fed by the scope's
 * change stream. retain, release and cancel pass straight to the scope.
 */
package product.topPick;

import app.binding.ObserverRegistry;

import app.attribute.Employee;

import app.fields.DropDownState;

import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import textview.TextModel;

import java.util.List;

public abstract class StoreDeliveryOption extends StoreDeliveryOptionBase {

	private final CallbackScope scope;
	private ObserverRegistry registry;

	StoreDeliveryOption() {
		scope = new CallbackScope();
		Observable<ScopeContext> changes = observable();
		// The scope must exist before observable() is called, since the registry is built on its
		// change stream.
		registry = new ObserverRegistry(this, changes);
	}

	/**
	 * Synchronized, like cancel, so creating a mutator and cancelling the scope cannot interleave
	 * on this object.
	 */
	public synchronized ReleasableScope createMutator() {
		return scope.getOrCreateChildScope();
	}

	@Override
	public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> fields) {
		return scope.observeChildren(fields);
	}

	@Override
	public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		registry.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
		registry.removeOnPropertyChangedCallback(callback);
	}

	@Override
	public synchronized void cancel() {
		scope.cancel();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof StoreDeliveryOption)) return false;
		StoreDeliveryOption kind = (StoreDeliveryOption) other;
		// Two options are equal when their scopes are equal, which matches hashCode.
		return scope.equals(kind.scope);
	}

	@Override
	public TextModel getStoreName() {
		return getValue(HeaderProperties.STORE_NAME);
	}

	@Override
	public int hashCode() {
		return scope.hashCode();
	}

	@Override
	public Boolean isHidden() {
		return getValue(HeaderProperties.IS_HIDDEN);
	}

	@Override
	public TextModel getTitle() {
		// The title is stored under BANNER_NAME; the Editor's setTitle writes the same key.
		return getValue(HeaderProperties.BANNER_NAME);
	}

	@Override
	public DropDownState getStoreLocation() {
		// The store location is kept under EMPLOYEE_FILTER, the key that setStoreLocation and the
		// Editor both write.
		return getValue(HeaderProperties.EMPLOYEE_FILTER);
	}

	@Override
	public Employee getStoreDetails() {
		// None of the named setters or Editor methods here writes SELECTED_EMPLOYEE_FILTER; only
		// the generic setValue can.
		return getValue(HeaderProperties.SELECTED_EMPLOYEE_FILTER);
	}

	public <T> T getValue(ScopeKey<T> field) {
		return scope.getValue(field);
	}

	public Observable<ScopeContext> observable() {
		return scope.observe();
	}

	@Override
	public final void retain() {
		scope.retain();
	}

	public void setStoreLocation(DropDownState dropDown) {
		setValue(HeaderProperties.EMPLOYEE_FILTER, dropDown);
	}

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> field) {
		return scope.observeValue(field);
	}

	public Editor edit() {
		// Each edit wraps the scope handed out by createMutator; the caller ends the edit with
		// commit.
		ReleasableScope childScope = createMutator();
		return new Editor(childScope);
	}

	@Override
	public final void release() {
		scope.release();
	}

	/**
	 * The scope's disposables, for subscriptions that live as long as this option.
	 */
	public CompositeCancellable getDisposables() {
		return scope.getDisposables();
	}

	public <T> void setValue(ScopeKey<T> field, T value) {
		scope.putValue(field, value);
	}

	public static class Editor {

		private final ReleasableScope scope;

		Editor(ReleasableScope scope) {
			this.scope = scope;
		}

		/**
		 * Releases the child scope that the puts went into; an Editor left without commit never
		 * releases it.
		 */
		public void commit() {
			scope.release();
		}

		public Editor setTitle(TextModel title) {
			scope.put(HeaderProperties.BANNER_NAME, title);
			return this;
		}

		public Editor setStoreLocation(DropDownState storeLocation) {
			scope.put(HeaderProperties.EMPLOYEE_FILTER, storeLocation);
			return this;
		}

		public Editor setStoreName(TextModel storeName) {
			scope.put(HeaderProperties.STORE_NAME, storeName);
			return this;
		}
	}
}
