/*
 * Holds one payment option's values in a CallbackScope keyed by PaymentMethodItemProperties and
 * exposes them as getters, setters and observables. Single values go through setValue straight
 * into the store. edit() instead returns an Editor that writes several values into a child scope
 * and must be finished with apply(). Data-binding callbacks are served by an ObserverRegistry fed
 * from the store's change stream, and equality, hashing, cancellation and retain/release all
 * delegate to the same store.
 */
package app.payment;

import app.click.ClickCallback;
import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.AccessibleItem;
import app.ui.properties.BindableComponent;
import java.util.List;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public class PaymentMethodItemModel
    implements PaymentMethodItem
{
  private final CallbackScope store = new CallbackScope();
  /**
   * Field initializers run in order, so store is already set when getChanges() reads it here;
   * declaring this field above store would break construction.
   */
  private ObserverRegistry observableHelper = new ObserverRegistry(this, getChanges());

  PaymentMethodItemModel()
  {
  }

  @Override
  public PaymentMethodType getPaymentMethod()
  {
    return getValue(PaymentMethodItemProperties.PAYMENT_METHOD);
  }

  @Override
  public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys)
  {
    return store.observeChildren(keys);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
  {
    this.observableHelper.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
  {
    this.observableHelper.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public void setOn(Boolean value)
  {
    setValue(PaymentMethodItemProperties.IS_ON, value);
  }

  @Override
  public Boolean isOn()
  {
    return getValue(PaymentMethodItemProperties.IS_ON);
  }

  @Override
  public BindableComponent getRadioImage()
  {
    return getValue(PaymentMethodItemProperties.RADIO_IMAGE);
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
      return true;
    }
    if (!(object instanceof PaymentMethodItemModel))
    {
      return false;
    }
    PaymentMethodItemModel other = (PaymentMethodItemModel)object;
    // Equality and hashCode both delegate to the store, so two distinct models compare equal when
    // their stores do; the two methods must keep delegating together.
    return this.store.equals(other.store);
  }

  public Observable<ScopeContext> getChanges()
  {
    return this.store.observe();
  }

  @Override
  public TextModel getTitle()
  {
    return getValue(PaymentMethodItemProperties.TITLE);
  }

  @Override
  public int hashCode()
  {
    return this.store.hashCode();
  }

  @Override
  public Boolean isHidden()
  {
    return getValue(PaymentMethodItemProperties.IS_HIDDEN);
  }

  /**
   * TAP has no Editor setter, so the click callback is set only through this method, and source()
   * hands it back.
   */
  public void setTap(ClickCallback<Object> value)
  {
    setValue(PaymentMethodItemProperties.TAP, value);
  }

  /**
   * Each call takes the child scope from getMutableValues, and apply() must be called when done
   * because it releases that scope.
   */
  public Editor edit()
  {
    return new Editor(getMutableValues());
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key)
  {
    return this.store.observeValue(key);
  }

  @Override
  public ClickCallback<Object> source()
  {
    return getValue(PaymentMethodItemProperties.TAP);
  }

  public <T> T getValue(ScopeKey<T> key)
  {
    return this.store.getValue(key);
  }

  @Override
  public synchronized void cancel()
  {
    this.store.cancel();
  }

  public CompositeCancellable getSubscriptions()
  {
    return this.store.getDisposables();
  }

  public <T> void setValue(ScopeKey<T> key, T value)
  {
    this.store.putValue(key, value);
  }

  /**
   * Synchronized on this model, as is cancel(), so obtaining the child scope never runs at the
   * same moment as cancellation.
   */
  public synchronized ReleasableScope getMutableValues()
  {
    return this.store.getOrCreateChildScope();
  }

  @Override
  public final void retain()
  {
    this.store.retain();
  }

  @Override
  public final void release()
  {
    this.store.release();
  }

  @Override
  public AccessibleItem getPaymentTypeImage()
  {
    return getValue(PaymentMethodItemProperties.PAYMENT_TYPE_IMAGE);
  }

  /**
   * Builder over the child scope: each setter puts one key and returns the same Editor for
   * chaining, and nothing in it reads values back.
   */
  public static class Editor
  {
    private final ReleasableScope state;

    Editor(ReleasableScope state)
    {
      this.state = state;
    }

    /**
     * Ends the edit by releasing the child scope obtained in edit(); every chained edit in these
     * files ends with this call.
     */
    public void apply()
    {
      this.state.release();
    }

    public Editor setHidden(Boolean value)
    {
      this.state.put(PaymentMethodItemProperties.IS_HIDDEN, value);
      return this;
    }

    public Editor setOn(Boolean value)
    {
      this.state.put(PaymentMethodItemProperties.IS_ON, value);
      return this;
    }

    public Editor setPaymentMethod(PaymentMethodType value)
    {
      this.state.put(PaymentMethodItemProperties.PAYMENT_METHOD, value);
      return this;
    }

    public Editor setPaymentTypeImage(AccessibleItem value)
    {
      this.state.put(PaymentMethodItemProperties.PAYMENT_TYPE_IMAGE, value);
      return this;
    }

    public Editor setRadioImage(BindableComponent value)
    {
      this.state.put(PaymentMethodItemProperties.RADIO_IMAGE, value);
      return this;
    }

    public Editor setTitle(TextModel value)
    {
      this.state.put(PaymentMethodItemProperties.TITLE, value);
      return this;
    }
  }
}
