/*
 * Stores the close-account view's values in a CallbackScope under CloseAccountBindings keys and
 * exposes them through typed getters. Writes go through CloseAccountEditor: edit wraps the child
 * scope from getState, each setter puts one value, and commit releases the scope. An
 * ObserverRegistry built over the scope's change stream relays changes to data-binding listeners.
 * Lifecycle calls and equality all pass to the same scope, and CloseAccountViewModel builds on
 * this class to supply the actual components and behaviour.
 */
package app.closeaccount;

import java.util.List;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public abstract class CloseAccountViewImpl
  extends CloseAccountViewBase {
  /**
   * The single store behind every getter, observer, lifecycle call, equals and hashCode.
   */
  private final CallbackScope binder = new CallbackScope();

  private ObserverRegistry bindingHelper;

  /**
   * binder is set by its field initializer before this body runs, so getStateProperties returns a
   * live stream.
   */
  CloseAccountViewImpl() {
    bindingHelper = new ObserverRegistry(this, getStateProperties());
  }

  public RowModel getButton() {
    return getValue(CloseAccountBindings.button);
  }

  public ItemModel getContentContainer() {
    return getValue(CloseAccountBindings.contentContainer);
  }

  public TextModel getTitleMessage() {
    return getValue(CloseAccountBindings.titleMessage);
  }

  public BindableComponent getTopImage() {
    return getValue(CloseAccountBindings.topImage);
  }

  /**
   * CloseAccountViewModel overrides this to return a translated string, so for that subclass the
   * stored title value is never read.
   */
  public String getTitle() {
    return getValue(CloseAccountBindings.title);
  }

  public TextModel getMessage() {
    return getValue(CloseAccountBindings.message);
  }

  public ItemModel getLoadingIndicator() {
    return getValue(CloseAccountBindings.loadingIndicator);
  }

  public <T> T getValue(ScopeKey<T> key) {
    return binder.getValue(key);
  }

  public Observable<ScopeContext> getStateProperties() {
    return binder.observe();
  }

  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return binder.observeValue(key);
  }

  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
    return binder.observeChildren(keys);
  }

  /**
   * Each call creates a new editor over the child scope from getState; the writes end when commit
   * releases that scope.
   */
  public CloseAccountEditor edit() {
    return new CloseAccountEditor(getState());
  }

  public CompositeCancellable getEventBus() {
    return binder.getDisposables();
  }

  /**
   * Synchronized, so concurrent callers cannot interleave inside getOrCreateChildScope on one
   * instance.
   */
  public synchronized ReleasableScope getState() {
    return binder.getOrCreateChildScope();
  }

  public final void retain() {
    binder.retain();
  }

  public final void release() {
    binder.release();
  }

  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindingHelper.addOnPropertyChangedCallback(listener);
  }

  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindingHelper.removeOnPropertyChangedCallback(listener);
  }

  /**
   * Synchronized on the same monitor as getState.
   */
  public synchronized void cancel() {
    binder.cancel();
  }

  /**
   * Equality and hashCode both depend only on binder, so they stay consistent with each other.
   */
  public boolean equals(Object object) {
    if (this == object)
      return true;
    else if (!(object instanceof CloseAccountViewImpl))
      return false;
    else {
      CloseAccountViewImpl other = (CloseAccountViewImpl) object;
      return binder.equals(other.binder);
    }
  }

  public int hashCode() {
    return binder.hashCode();
  }

  /**
   * Writes six of the eight CloseAccountBindings keys; it has no setter for title or
   * messageViewData. Each setter returns this so calls can be chained.
   */
  public static class CloseAccountEditor {
    private final ReleasableScope state;

    CloseAccountEditor(ReleasableScope state) {
      this.state = state;
    }

    public CloseAccountEditor setButton(RowModel value) {
      state.put(CloseAccountBindings.button, value);
      return this;
    }

    public CloseAccountEditor setContentContainer(ItemModel value) {
      state.put(CloseAccountBindings.contentContainer, value);
      return this;
    }

    public CloseAccountEditor setLoadingIndicator(ItemModel value) {
      state.put(CloseAccountBindings.loadingIndicator, value);
      return this;
    }

    public CloseAccountEditor setMessage(TextModel value) {
      state.put(CloseAccountBindings.message, value);
      return this;
    }

    public CloseAccountEditor setTitleMessage(TextModel value) {
      state.put(CloseAccountBindings.titleMessage, value);
      return this;
    }

    public CloseAccountEditor setTopImage(BindableComponent value) {
      state.put(CloseAccountBindings.topImage, value);
      return this;
    }

    /**
     * Releases the scope this editor was built with, ending the edit.
     */
    public void commit() {
      state.release();
    }
  }
}
