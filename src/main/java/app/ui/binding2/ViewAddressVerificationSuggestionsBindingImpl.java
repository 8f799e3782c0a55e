/*
 * Binds an address suggestion card, made of a title text, a recycler view of addresses and a
 * linear layout, all driven by a card section view model. Observer slot 0 watches the card section
 * and slot 1 watches the card title text model read from it. A change to either sets its own dirty
 * bit (0x1 or 0x2), while invalidateAll sets 0x4. executeBindings rereads the address list and
 * rebinds the recycler view and the layout only for bits 0x1 or 0x4. It rereads and re-registers
 * the title on any bit, which keeps slot 1 pointed at the current title.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.android.common.view.SaqNestedScrollView;

import java.util.List;

import app.address2.CardSection;
import app.binding2.TextViewBinderHelper;
import app.binding2.ViewBinding;
import app.resources4.ResourceIdBlockA;
import app.ui.binding.RecyclerViewBinder;
import textview.TextModel;

public class ViewAddressVerificationSuggestionsBindingImpl extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final SaqNestedScrollView scrollView;
    private long mDirtyFlags = -1;

    public ViewAddressVerificationSuggestionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewAddressVerificationSuggestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two observer slots: slot 0 for the card section and
        // slot 1 for its title.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (View) bindings[4]
                , (LinearLayout) bindings[1]
        );
        recyclerView.setTag(null);
        titleView.setTag(null);
        // Slot 0 is the inflated root, kept in a private field; slot 4, the view located by id in
        // the static block, is passed to the base class instead.
        this.scrollView = (SaqNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIdBlockA.scrollView, 4);
        sIncludes = includes;
        sViewsWithIds = viewsWithIds;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full refresh and is included in every mask that executeBindings
            // uses.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CardSection) object, fieldId);
            case 1:
                return onChangeLabel((TextModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CardSection ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeLabel(TextModel Label, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A title change alone sets 0x2, which only reaches the title branch below.
                    mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((CardSection) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardSection viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardSection viewModel = this.viewModel;
        List addresses = null;
        TextModel Label = null;

        if ((dirtyFlags & 0x7) != 0) {

            // Mask 0x5 means the model was replaced or everything is being refreshed. For example,
            // when only the title reports a change the flags are 0x2: addresses stays null here,
            // but the recycler and layout are also skipped below, so the list is left as it was.
            if (((dirtyFlags & 0x5) != 0) && (viewModel != null)) {
                // read ViewModel.addresses
                addresses = viewModel.getAddresses();
            }

            if (viewModel != null) {
                // read ViewModel.cardTitle
                Label = viewModel.getCardTitle();
            }
            // Re-registering on every pass moves the title listener to the model's current title,
            // or leaves no listener when the model is null.
            updateRegistration(1, Label);
        }
        if ((dirtyFlags & 0x5) != 0) {
            // With a null model, a null list is submitted and null is passed to the layout binder.
            RecyclerViewBinder.submitItems(this.recyclerView, addresses);
            ViewBinding.bind(this.rootLayout, viewModel);
        }
        if ((dirtyFlags & 0x7) != 0) {
            TextViewBinderHelper.bind(this.titleView, Label);
        }
    }
}
