/*
 * Binds a product grid cell that wraps one included summary layout in a FrameLayout and has no
 * variables of its own. Its only dirty bit is the full refresh, and executeBindings just runs the
 * included binding's pending work.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.resources4.ResourceIds;

public class ProductGridBinding extends ProductGridBindingBase {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Two slots: 0 is the FrameLayout container, which hosts the include at slot 1.
        includes = new IncludedLayouts(2);
        includes.setIncludes(0, new String[] {"item_product_summary_content_grid"}, new int[] {1}, new int[] {ResourceIds.item_product_summary_content_grid});
        viewIds = null;
    }

    private long dirtyFlags = -1;

    public ProductGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ProductGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent,
                root, 0

                , (FrameLayout) bindings[0]

        );
        this.container.setTag(null);

        this.summaryContent = (CardContainerBinding) bindings[1];
        setContainedBinding(summaryContent);
        setRootTag(root);
         invalidateAll();
    }


    @Nullable
    private final CardContainerBinding summaryContent;

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (summaryContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll(){
        synchronized(this) {
            // Bit 1 is the only flag. It makes hasPendingBindings report work until
            // executeBindings clears it without testing it.
            dirtyFlags = 1;
        }
        summaryContent.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Accepts every variable id by returning true, yet stores nothing, so values set through it do
     * not reach the views.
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
        // All visible work comes from the included summary binding.
        executeBindingsOn(summaryContent);
    }

}
