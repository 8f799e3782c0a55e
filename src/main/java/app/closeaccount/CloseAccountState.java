/*
 * Stores the close-account screen state in a CallbackScope and reads each value back by its
 * CloseAccountScreenProperties key. Changes are made through CloseAccountStateEditor: edit wraps
 * the child scope from getState, each setter puts one value, and commit releases that scope. An
 * ObserverRegistry built over the scope's change stream relays changes to data-binding listeners.
 * retain, release and cancel pass straight to the same scope, and equality and hashing are defined
 * by it too.
 */
package app.closeaccount;

import java.util.List;

import app.binding.ObserverRegistry;
import app.fields.CheckboxState;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import closeaccount.PromoItem;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public abstract class CloseAccountState
  extends CloseAccountStateBase {
  /**
   * The single store behind every getter, observer, lifecycle call, equals and hashCode.
   */
  private final CallbackScope binder = new CallbackScope();

  private ObserverRegistry bindingHelper;

  /**
   * Field initializers run before the constructor body, so binder already exists when
   * getStateProperties is called here.
   */
  CloseAccountState() {
    bindingHelper = new ObserverRegistry(this, getStateProperties());
  }

  /**
   * Getter names differ from the keys they read: getHeaderTitle reads advantagesTitle,
   * getLoadingIndicator reads inspireAdvantagesView, and getIcon reads confirmationCheckbox.
   */
  public TextModel getHeaderTitle() {
    return getValue(CloseAccountScreenProperties.advantagesTitle);
  }

  public RowModel getPrimaryButton() {
    return getValue(CloseAccountScreenProperties.cancelButton);
  }

  public RowModel getSecondaryButton() {
    return getValue(CloseAccountScreenProperties.confirmButton);
  }

  public CheckboxState getIcon() {
    return getValue(CloseAccountScreenProperties.confirmationCheckbox);
  }

  public ItemModel getLoadingIndicator() {
    return getValue(CloseAccountScreenProperties.inspireAdvantagesView);
  }

  public String getTitle() {
    return getValue(CloseAccountScreenProperties.title);
  }

  public TextModel getDescription() {
    return getValue(CloseAccountScreenProperties.inspireAdvantagesTitle);
  }

  public PromoItem getBanner() {
    return getValue(CloseAccountScreenProperties.inspireSection);
  }

  public BindableComponent getTopImage() {
    return getValue(CloseAccountScreenProperties.saqLogoImage);
  }

  public TextModel getFooterText() {
    return getValue(CloseAccountScreenProperties.topMessage);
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
   * Each call creates a new editor over the scope returned by getState; its writes end with
   * commit, which releases that scope.
   */
  public CloseAccountStateEditor edit() {
    return new CloseAccountStateEditor(getState());
  }

  public CompositeCancellable getEventBus() {
    return binder.getDisposables();
  }

  /**
   * Synchronized, so concurrent calls on one state object cannot interleave inside
   * getOrCreateChildScope.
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

  /**
   * Listeners are registered with the registry built in the constructor rather than with binder
   * directly.
   */
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindingHelper.addOnPropertyChangedCallback(listener);
  }

  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    bindingHelper.removeOnPropertyChangedCallback(listener);
  }

  public synchronized void cancel() {
    binder.cancel();
  }

  /**
   * Two states are equal when their binders are equal; hashCode uses the same binder, so equal
   * states always hash alike.
   */
  public boolean equals(Object object) {
    if (this == object)
      return true;
    else if (!(object instanceof CloseAccountState))
      return false;
    else {
      CloseAccountState other = (CloseAccountState) object;
      return binder.equals(other.binder);
    }
  }

  public int hashCode() {
    return binder.hashCode();
  }

  /**
   * Fluent writer: each setter puts one value under one key and returns this so calls can be
   * chained. It keeps the scope it was given and never fetches another one.
   */
  public static class CloseAccountStateEditor {
    private final ReleasableScope state;

    CloseAccountStateEditor(ReleasableScope state) {
      this.state = state;
    }

    /**
     * Writes advantagesTitle, which getHeaderTitle reads. getTitle reads the separate title key.
     */
    public CloseAccountStateEditor setTitle(TextModel value) {
      state.put(CloseAccountScreenProperties.advantagesTitle, value);
      return this;
    }

    public CloseAccountStateEditor setPrimaryButton(RowModel value) {
      state.put(CloseAccountScreenProperties.cancelButton, value);
      return this;
    }

    public CloseAccountStateEditor setSecondaryButton(RowModel value) {
      state.put(CloseAccountScreenProperties.confirmButton, value);
      return this;
    }

    public CloseAccountStateEditor setIcon(CheckboxState value) {
      state.put(CloseAccountScreenProperties.confirmationCheckbox, value);
      return this;
    }

    public CloseAccountStateEditor setDescription(TextModel value) {
      state.put(CloseAccountScreenProperties.inspireAdvantagesTitle, value);
      return this;
    }

    public CloseAccountStateEditor setLoadingIndicator(ItemModel value) {
      state.put(CloseAccountScreenProperties.inspireAdvantagesView, value);
      return this;
    }

    /**
     * No named getter in this class reads this list or the footer list; pass
     * CloseAccountScreenProperties.advantages or inspireAdvantages to getValue or observeValue
     * instead.
     */
    public CloseAccountStateEditor setDetails(List<TextModel> value) {
      state.put(CloseAccountScreenProperties.advantages, value);
      return this;
    }

    public CloseAccountStateEditor setFooterItems(List<TextModel> value) {
      state.put(CloseAccountScreenProperties.inspireAdvantages, value);
      return this;
    }

    public CloseAccountStateEditor setBanner(PromoItem value) {
      state.put(CloseAccountScreenProperties.inspireSection, value);
      return this;
    }

    public CloseAccountStateEditor setTopImage(BindableComponent value) {
      state.put(CloseAccountScreenProperties.saqLogoImage, value);
      return this;
    }

    public CloseAccountStateEditor setFooterText(TextModel value) {
      state.put(CloseAccountScreenProperties.topMessage, value);
      return this;
    }

    /**
     * Releases the scope this editor was built with, ending the edit begun by edit().
     */
    public void commit() {
      state.release();
    }
  }
}
