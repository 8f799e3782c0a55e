/*
 * Concrete OfferDetailBinding for a scroll layout, with all its views found by id: a title, a
 * description, a button and two option rows, each a layout, icon, title and subtitle. It binds no
 * data: invalidateAll sets its one dirty bit and executeBindings clears it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.RoundedButtonView;

import app.resources4.ViewIds;

public class ScrollFormBinding extends OfferDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow these ids; slot 0 is the root ScrollView.
        viewsWithIds.put(ViewIds.scrollFormTitle, 1);
        viewsWithIds.put(ViewIds.scrollFormDescription, 2);
        viewsWithIds.put(ViewIds.scrollFormSecondOptionLayout, 3);
        viewsWithIds.put(ViewIds.scrollFormSecondOptionIcon, 4);
        viewsWithIds.put(ViewIds.scrollFormSecondOptionTitle, 5);
        viewsWithIds.put(ViewIds.scrollFormSecondOptionSubtitle, 6);
        viewsWithIds.put(ViewIds.scrollFormFirstOptionLayout, 7);
        viewsWithIds.put(ViewIds.scrollFormFirstOptionIcon, 8);
        viewsWithIds.put(ViewIds.scrollFormFirstOptionTitle, 9);
        viewsWithIds.put(ViewIds.scrollFormFirstOptionSubtitle, 10);
        viewsWithIds.put(ViewIds.scrollFormButton, 11);
    }
    // views
    @NonNull
    private final ScrollView rootLayout;

    public ScrollFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable registrations. The parent gets the title and description, then the button
        // (11), then the first option as icon, layout, subtitle, title (8, 7, 10, 9), and the
        // second option in the same pattern (4, 3, 6, 5).
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RoundedButtonView) bindings[11]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id reports true, and the value is not kept.
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views, so a pass only clears the bit that hasPendingBindings
        // checks.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
