/*
 * Keeps a layout holding several included bindings, an app bar and a toolbar in step with one
 * DeliveryPresenterBase. setAppBarState observes the presenter, and executeBindings pulls five
 * sub-models from it, observes each in its own slot, and passes them to titleView, actionView,
 * progressView and the bottom bar. Each observed object owns one bit of dirtyFlags. Change
 * handlers, setAppBarState and invalidateAll set bits, and each pass takes and clears them under
 * the object lock, then touches only the outputs whose masks hit. hasPendingBindings and
 * invalidateAll also reach the includes, and each pass ends by flushing them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.checkout.delivery.CheckoutPageBase;
import app.checkout.delivery2.DeliveryDateScreen;
import app.resources4.ResourceIdBlockA;
import app.resources4.ResourceIds;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import checkout.shipping2.ShippingMethodModel;
import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import delivery.DeliveryPresenterBase;

public class ActivityChooseDeliveryBindingImpl extends AppBarBinding {

    /**
     * Says which layouts are included at which slots; filled in the static block and read by
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps resource ids to slots for views that mapBindings finds by id.
     */
    private static final SparseIntArray includedViewIds;
    private final LinearLayout rootLayout;
    /**
     * The included bottom bar from slot 5; it receives the payment model as header and the price
     * model as footer.
     */
    private final GuidelineBinding bottomBarBinding;
    /**
     * One bit per observed slot 0 to 8, plus bit 9 (512) for a full refresh; every read and write
     * happens inside synchronized (this).
     */
    private long dirtyFlags;

    public ActivityChooseDeliveryBindingImpl(DataBindingComponent component, View root) {
        // Finds the 8 views and includes from their tags and the two static tables; the resulting
        // array is indexed by slot number.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, includedLayouts, includedViewIds));
    }

    private ActivityChooseDeliveryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 6, 2, 4, 0, 3 and 7 go to the base class; 9 is the number of local observable
        // slots, ids 0 to 8, that onFieldChange dispatches.
        super(component, root, 9, (AppBarLayout) bindings[6], (DataBindingBase) bindings[2], (ViewChooseHomeDeliveryContentBinding) bindings[4], (FrameLayout) bindings[0], (ViewChooseStoreDeliveryContentBinding) bindings[3], (ToolbarView) bindings[7]);
        // Starts as all ones, then invalidateAll below replaces it with the full-refresh bit
        // alone.
        this.dirtyFlags = -1L;
        // Links each include to this binding so it shares this binding's lifecycle owner before
        // the first pass.
        this.setContainedBinding(this.titleView);
        this.setContainedBinding(this.actionView);
        this.bottomBarBinding = (GuidelineBinding) bindings[5];
        this.setContainedBinding(this.bottomBarBinding);
        this.rootLayout = (LinearLayout) bindings[1];
        // Clears the binding tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.container.setTag(null);
        this.setContainedBinding(this.progressView);
        // Tags the root with this binding so the binding can be looked up from the view.
        this.setRootTag(root);
        // Schedules the first pass with every mask set.
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 (BR._all, every property) sets a bit; any other property id returns false and
     * schedules no rebind. The same rule holds in each handler below.
     */
    private boolean onDeliveryMethodChanged(DataBindingBase dataBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 4;
            }
            return true;
        }
        return false;
    }

    private boolean onHomeDeliveryChanged(ViewChooseHomeDeliveryContentBinding homeDeliveryBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 256;
            }
            return true;
        }
        return false;
    }

    private boolean onStoreDeliveryChanged(ViewChooseStoreDeliveryContentBinding ViewChooseStoreDeliveryContentBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 is in every mask of executeBindings, so a change to the presenter as a whole
     * refetches all five sub-models.
     */
    private boolean onDeliveryInfoChanged(DeliveryPresenterBase deliveryPresenterBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: bit 16 passes only the 731 and 656 masks, so the next pass refetches
     * getPickupPresenter and calls progressView.setState, and nothing else changes.
     */
    private boolean onLocationChanged(CheckoutPageBase checkoutPageBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 passes the 648 mask, which refetches getShippingPresenter and rebinds actionView.
     */
    private boolean onCartItemsChanged(DeliveryDateScreen deliveryDateScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 passes the 704 mask, which refetches getView and resets the bottom bar's header.
     */
    private boolean onPaymentChanged(ActionButtonModel actionButtonModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 passes the 641 mask, which refetches getOptionsPresenter and rebinds titleView.
     */
    private boolean onSummaryChanged(ShippingMethodModel ShippingMethodModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 passes the 642 mask, which refetches getSummaryPresenter and resets the bottom bar's
     * footer.
     */
    private boolean onPriceChanged(LabelPair LabelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each include in turn, and returns at the
        // first one with pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleView.hasPendingBindings()) {
            return true;
        }
        if (this.progressView.hasPendingBindings()) {
            return true;
        }
        if (this.actionView.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 512 instead of ORing it in, since bit 9 is in every mask and already forces
            // every output to refresh.
            this.dirtyFlags = 512;
        }
        // Includes are invalidated too, so their own views are rebuilt on the next pass.
        this.titleView.invalidateAll();
        this.progressView.invalidateAll();
        this.actionView.invalidateAll();
        this.bottomBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case casts to the type stored
        // in that slot and returns whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return this.onSummaryChanged((ShippingMethodModel) object, fieldId);
            case 1:
                return this.onPriceChanged((LabelPair) object, fieldId);
            case 2:
                return this.onDeliveryMethodChanged((DataBindingBase) object, fieldId);
            case 3:
                return this.onCartItemsChanged((DeliveryDateScreen) object, fieldId);
            case 4:
                return this.onLocationChanged((CheckoutPageBase) object, fieldId);
            case 5:
                return this.onStoreDeliveryChanged((ViewChooseStoreDeliveryContentBinding) object, fieldId);
            case 6:
                return this.onPaymentChanged((ActionButtonModel) object, fieldId);
            case 7:
                return this.onDeliveryInfoChanged((DeliveryPresenterBase) object, fieldId);
            case 8:
                return this.onHomeDeliveryChanged((ViewChooseHomeDeliveryContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // 7 is the presenter's variable id; any other id returns false to say this binding has no
        // such variable.
        if (7 == variableId) {
            this.setAppBarState((DeliveryPresenterBase) value);
            return true;
        }
        return false;
    }

    @Override
    public void setAppBarState(DeliveryPresenterBase deliveryPresenterBase) {
        // Re-registering slot 7 drops the listener on the previous presenter and listens on the
        // new one, so its changes reach onDeliveryInfoChanged.
        this.updateRegistration(7, deliveryPresenterBase);
        this.mAppBarState = deliveryPresenterBase;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 128;
        }
        // Tells observers of this binding that variable 7 changed, then asks for a pass.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    // Each bit of dirtyFlags marks one observable whose views need rebinding.
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving mid-pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags;
        ActionButtonModel payment;
        LabelPair labelPair;
        ShippingMethodModel shippingMethodModel;
        DeliveryDateScreen cartItems;
        CheckoutPageBase location;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once so every getter below uses the same presenter.
        DeliveryPresenterBase deliveryPresenterBase = mAppBarState;
        // Defaults stay null when a mask misses; each value is passed on below only under the same
        // mask that fetched it, so an unfetched null never reaches a view.
        labelPair = null;
        shippingMethodModel = null;
        cartItems = null;
        location = null;
        payment = null;
        // 731 is 512 + 128 + 64 + 16 + 8 + 2 + 1: a full refresh, the presenter, or one of the
        // five sub-models.
        if ((731L & dirtyFlags) != 0L) {
            // Each inner mask is 512 + 128 plus one sub-model bit; for example, 641 = 512 + 128 +
            // 1 for the options presenter.
            if ((641L & dirtyFlags) != 0L) {
                if (deliveryPresenterBase != null) {
                    shippingMethodModel = deliveryPresenterBase.getOptionsPresenter();
                }
                // Moves the slot 0 listener to the fetched object; with a null presenter it
                // registers null, which drops any old listener.
                this.updateRegistration(0, shippingMethodModel);
            }
            if ((642L & dirtyFlags) != 0L) {
                if (deliveryPresenterBase != null) {
                    labelPair = deliveryPresenterBase.getSummaryPresenter();
                }
                this.updateRegistration(1, labelPair);
            }
            if ((648L & dirtyFlags) != 0L) {
                if (deliveryPresenterBase != null) {
                    cartItems = deliveryPresenterBase.getShippingPresenter();
                }
                this.updateRegistration(3, cartItems);
            }
            if ((656L & dirtyFlags) != 0L) {
                if (deliveryPresenterBase != null) {
                    location = deliveryPresenterBase.getPickupPresenter();
                }
                this.updateRegistration(4, location);
            }
            if ((704L & dirtyFlags) != 0L) {
                if (deliveryPresenterBase != null) {
                    payment = deliveryPresenterBase.getView();
                }
                this.updateRegistration(6, payment);
            }
        }
        // The include setters use the same masks as the fetches above, so an include is updated
        // only when its model may have changed.
        if ((641L & dirtyFlags) != 0L) {
            this.titleView.setItem(shippingMethodModel);
        }
        if ((648L & dirtyFlags) != 0L) {
            this.actionView.setViewModel(cartItems);
        }
        if ((704L & dirtyFlags) != 0L) {
            this.bottomBarBinding.setHeader(payment);
        }
        if ((642L & dirtyFlags) != 0L) {
            this.bottomBarBinding.setFooter(labelPair);
        }
        if ((656L & dirtyFlags) != 0L) {
            this.progressView.setState(location);
        }
        // Runs each include's pending bindings now, so the includes show the new models in this
        // same pass.
        ViewDataBinding.executeBindingsOn(this.titleView);
        ViewDataBinding.executeBindingsOn(this.progressView);
        ViewDataBinding.executeBindingsOn(this.actionView);
        ViewDataBinding.executeBindingsOn(this.bottomBarBinding);
    }

    static {
        // 8 matches the bindings array size passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The root in slot 0 includes the bottom-bar layout as slot 5.
        includedLayouts.setIncludes(0, new String[]{"view_checkout_bottom_bar"}, new int[]{5}, new int[]{ResourceIds.view_checkout_bottom_bar});
        // The view in slot 1 includes three content layouts as slots 2, 3 and 4, in that order.
        includedLayouts.setIncludes(1, new String[]{"view_choose_delivery_method_content", "view_choose_store_delivery_content", "view_choose_home_delivery_content"}, new int[]{2, 3, 4}, new int[]{ResourceIds.view_choose_delivery_method_content, ResourceIds.view_choose_store_delivery_content, ResourceIds.view_choose_home_delivery_content});
        (includedViewIds = new SparseIntArray()).put(ResourceIdBlockA.app_bar_layout, 6);
        // Together with the line above, the app bar layout and the toolbar are found by resource
        // id into slots 6 and 7.
        ActivityChooseDeliveryBindingImpl.includedViewIds.put(ResourceIdBlockA.toolbar, 7);
    }


}
