/*
 * Binds the home delivery screen's layout and passes one view model to the included content
 * binding. The constructor maps the inflated tree into slots and keeps the toolbar, the address
 * container and the content. It then calls invalidateAll, so the first pass forwards the model.
 * setViewModel sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, passes the model on when either bit is set, then runs the content's own pending
 * bindings. hasPendingBindings also asks the content.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.checkout.delivery2.HomeDeliveryPresenter;
import app.resources4.BR;
import com.norvabex.android.R;

/**
 * Binding of activity_choose_home_delivery: the toolbar, the container the screen fills with its
 * shipping address rows, and the home delivery content, which is handed the screen's view model.
 */
public class ChooseHomeDeliveryActivityBinding extends ViewDataBinding {

    /**
     * Declares one include under the root; together with VIEW_IDS it tells mapBindings which slot
     * each view or child binding goes into.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_IDS;

    static {
        // The root (slot 0) includes the content, whose binding lands in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"view_choose_home_delivery_content"},
                new int[]{3},
                new int[]{R.layout.view_choose_home_delivery_content});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.address_container, 2);
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout addressContainer;

    @NonNull
    public final ChooseHomeDeliveryBinding content;

    @Nullable
    private HomeDeliveryPresenter viewModel;

    // 0x1: a new view model, 0x2: a full refresh.
    private long dirtyFlags = -1L;

    public ChooseHomeDeliveryActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the toolbar, 2 the address container and 3 the content
        // binding, matching the indexes read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ChooseHomeDeliveryActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.addressContainer = (LinearLayout) bindings[2];
        this.content = (ChooseHomeDeliveryBinding) bindings[3];
        setContainedBinding(this.content);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2, so the first executeBindings forwards
        // the view model to the content, null until setViewModel is called.
        invalidateAll();
    }

    @Nullable
    public HomeDeliveryPresenter getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable HomeDeliveryPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HomeDeliveryPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 is dropped; 0x2 falls in the same 0x3
            // mask, so the model is still forwarded on the next pass.
            dirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            dirtyFlags = 0;
        }
        // For example, after setViewModel the flags are 0x1 and 0x1 & 0x3 = 1, so the content gets
        // the model; with flags 0 only the content's own pending work runs.
        if ((flags & 0x3L) != 0) {
            content.setViewModel(viewModel);
        }
        executeBindingsOn(content);
    }
}
