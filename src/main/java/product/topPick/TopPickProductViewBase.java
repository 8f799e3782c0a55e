/*
 * Stores a top-pick product's values in a CallbackScope. Getters read the productSummary and
 * topPick keys, and edit() returns an Editor that puts values into a child scope and releases it
 * on commit. Equality, hash code, observation, retain, release and cancel all delegate to the
 * scope.
 */
package product.topPick;

import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import app.model4.Item;

import reactive3.Observable;

import java.util.List;

public abstract class TopPickProductViewBase implements TopPickProductView {

	private final CallbackScope scope;

	public TopPickProductViewBase() {
		scope = new CallbackScope();
	}

	@Override
	public Item getProductSummary() {
		return getValue(TopPickProductFields.productSummary);
	}

	@Override
	public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> fields) {
		return scope.observeChildren(fields);
	}

	@Override
	public synchronized void cancel() {
		scope.cancel();
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof TopPickProductViewBase)) return false;
		TopPickProductViewBase kind = (TopPickProductViewBase) other;
		// Equal exactly when the scopes are equal, which keeps equality consistent with hashCode.
		return scope.equals(kind.scope);
	}

	@Override
	public int hashCode() {
		return scope.hashCode();
	}

	public <T> T getValue(ScopeKey<T> field) {
		return scope.getValue(field);
	}

	public Editor edit() {
		var common = createMutator();
		return new Editor(common);
	}

	/**
	 * Synchronized together with cancel, so handing out a child scope and cancelling the scope do
	 * not interleave.
	 */
	public synchronized ReleasableScope createMutator() {
		return scope.getOrCreateChildScope();
	}

	@Override
	public HeaderViewModel getTopPick() {
		return getValue(TopPickProductFields.topPick);
	}

	@Override
	public final void retain() {
		scope.retain();
	}

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> field) {
		return scope.observeValue(field);
	}

	@Override
	public final void release() {
		scope.release();
	}

	public static class Editor {

		private final ReleasableScope scope;

		Editor(ReleasableScope scope) {
			this.scope = scope;
		}

		/**
		 * Releases the child scope that holds the puts; an Editor that is never committed never
		 * releases it.
		 */
		public void commit() {
			scope.release();
		}

		public Editor setProductSummary(Item productSummary) {
			scope.put(TopPickProductFields.productSummary, productSummary);
			return this;
		}

		public Editor setTopPick(HeaderViewModel topPick) {
			scope.put(TopPickProductFields.topPick, topPick);
			return this;
		}
	}
}
