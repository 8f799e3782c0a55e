/*
 * Binds a system-communications settings section made of a root LinearLayout, a LabelledSpinner
 * found by id and a disclaimer TextView. Nothing is observed and no variables are stored. The only
 * binding work is setting the disclaimer text from StringResolver on a full refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;
import com.norvabex.android.common.view.LabelledSpinner;

public class SystemCommunicationsBinding extends CloseAccountModel {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // There are no included layouts; only the spinner is located by id, at slot 2 of the
        // three-slot array.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIdBlockA.system_communications_spinner, 2);
    }

    /**
     * The only bit used is 0x1, the full refresh.
     */
    private long dirtyFlags = -1;

    public SystemCommunicationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private SystemCommunicationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent,
                root, 0

                , (LinearLayout) bindings[0]

                , (LabelledSpinner) bindings[2]

                , (TextView) bindings[1]

        );
        this.rootLayout.setTag(null);

        this.disclaimerText.setTag(null);
        setRootTag(root);
         invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Returns true for any id without storing the value.
     */
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The text is set only on a full refresh, because the string depends on no observed value.
        // After the constructor's invalidateAll, this happens on the first pass.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(disclaimerText, StringResolver.resolve(ResourceKey.EDIT_ACCOUNT_SYSTEM_COMMUNICATIONS_DISCLAIMER));
        }
    }

}
