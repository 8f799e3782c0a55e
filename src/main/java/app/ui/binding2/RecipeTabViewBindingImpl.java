/*
 * Binds a layout of a linear root and a local web view to a text model variable, which the binding
 * also observes. setViewModel registers the model in observer slot 0. A change that the model
 * reports through onFieldChange therefore marks bit 0x1, the same as replacing the model, while
 * invalidateAll marks bit 0x2. Each pass copies and clears the flags under the lock. If either bit
 * is set, it derives a hidden flag for the root and hands the model, possibly null, to the web
 * view holder.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.view.LocalWebView;

import app.binding2.LocalWebViewHolder;
import app.ui.binding.ViewVisibilityBinder;
import textview.TextModel;

public class RecipeTabViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    public RecipeTabViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecipeTabViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that setViewModel uses.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (LocalWebView) bindings[1]
        );
        rootLayout.setTag(null);
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        // Both tables are null because every bound view is found by its tag and no layout is
        // included.
        SparseIntArray viewsWithIds = null;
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
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLabel((TextModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLabel(TextModel Label, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the notification for all properties; any other field id returns false,
            // and no rebind is requested for it.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((TextModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextModel viewModel) {
        // Registering first moves the observer off any earlier model; a null model leaves the slot
        // with no listener.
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
        TextModel viewModel = this.viewModel;
        boolean languageIsHidden = false;

        // For example, with a null model the ternary yields null, safeUnbox turns that into false,
        // and false is passed as the root's hidden flag.
        if ((dirtyFlags & 0x3) != 0) {
            // read viewModel.isHidden()
            languageIsHidden = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.isHidden() : null);
        }
        if ((dirtyFlags & 0x3) != 0) {
            ViewVisibilityBinder.setViewHidden(this.rootLayout, languageIsHidden);
            LocalWebViewHolder.bind(this.webView, viewModel);
        }
    }
}
