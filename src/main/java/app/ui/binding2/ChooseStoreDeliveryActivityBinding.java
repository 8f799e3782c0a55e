/*
 * Binds the store delivery screen's layout and hands its CheckoutPageBase view model to the
 * included content through setState. mapBindings fills three slots: the root, the toolbar and the
 * content. The constructor ends with invalidateAll so the first pass runs. setViewModel sets bit
 * 0x1 and requests a rebind. executeBindings snapshots and clears the flags under the lock, calls
 * setState when either bit is set, then executes the content's pending bindings. A null view model
 * is passed on as null.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery.CheckoutPageBase;
import app.resources4.BR;
import com.norvabex.android.R;

/**
 * Binding of activity_choose_store_delivery: the toolbar and the store delivery content, which is
 * handed the screen's view model.
 */
public class ChooseStoreDeliveryActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // The root (slot 0) includes the content, whose binding lands in slot 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0,
                new String[]{"view_choose_store_delivery_content"},
                new int[]{2},
                new int[]{R.layout.view_choose_store_delivery_content});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewChooseStoreDeliveryContentBinding content;

    @Nullable
    private CheckoutPageBase viewModel;

    // 0x1: a new view model, 0x2: a full refresh.
    private long dirtyFlags = -1L;

    public ChooseStoreDeliveryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ChooseStoreDeliveryActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.content = (ViewChooseStoreDeliveryContentBinding) bindings[2];
        // Registers the content as a child binding, so its rebind requests are routed to this
        // binding, and executeBindingsOn below runs it.
        setContainedBinding(this.content);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public CheckoutPageBase getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable CheckoutPageBase viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. A value of another type under that id fails the cast,
        // and any other id returns false with nothing stored.
        if (BR.viewModel == variableId) {
            setViewModel((CheckoutPageBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean this binding still has work of its own; otherwise the content's
            // pending state decides the answer.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return content.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields of its own: the content observes the view model.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Because the flags are cleared under the lock, a setViewModel call made during this
            // pass sets 0x1 again and schedules another pass.
            dirtyFlags = 0;
        }
        if ((flags & 0x3L) != 0) {
            content.setState(viewModel);
        }
        executeBindingsOn(content);
    }
}
