/*
 * Binds a card of four fixed texts resolved through StringResolver, with no variables or observed
 * fields. invalidateAll sets bit 0x1 and requests a rebind. executeBindings clears the flags and,
 * when that bit was set, writes all four texts, so the strings are resolved again only after
 * another invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import com.norvabex.android.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di4.ResourceKey;
import app.resources4.ResourceIdBlockA;
import strings.StringResolver;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class NapAllArrivalsBinding extends ItemMyOffersAllNapsItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    private  long mDirtyFlags = -1;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        // Slots 5 to 8, the three images and the inner LinearLayout, are found by these ids. Slots
        // 0 to 4 are the card and the four text views, nine slots in all.
        viewIds.put(R.id.imageTwo, 5);
        viewIds.put(ResourceIdBlockA.rootLayout, 6);
        viewIds.put(R.id.imageOne, 7);
        viewIds.put(R.id.imageThree, 8);
    }

    public NapAllArrivalsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private NapAllArrivalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (CardView) bindings[0]
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
        );
        // Tags are cleared only on the five views taken from tags; the views found by id are left
        // untouched.
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mPriceView.setTag(null);
        this.mStatusView.setTag(null);
        this.mCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id, though no variable is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Keys go to views as written: the title view gets the limited-quantity text, the
            // subtitle view the discover-button text, the price view the message and the status
            // view the title.
            TextViewBindingAdapter.setText(this.mTitleView, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_ALL_ARRIVALS_LIMITED_QUANTITY));
            TextViewBindingAdapter.setText(this.mSubtitleView, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_ALL_ARRIVALS_DISCOVER_BUTTON));
            TextViewBindingAdapter.setText(this.mPriceView, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_ALL_ARRIVALS_MESSAGE));
            TextViewBindingAdapter.setText(this.mStatusView, StringResolver.resolve(ResourceKey.MY_OFFERS_NAP_ALL_ARRIVALS_TITLE));
        }
    }
}
