/*
 * Fills a configuration screen's buttons, labels, title and input hints with strings looked up
 * through StringResolver, with no bound variables or observed fields. The public constructor maps
 * the inflated layout into a 23-slot array: slots 14–22 come from the view ids in sViewsWithIds
 * and slots 0–13 from binding tags. The private constructor then hands the slots to the base class
 * and keeps four labels the base class has no field for. A single dirty bit, set by invalidateAll,
 * makes executeBindings write every text in one pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norvabex.android.common.view.ToolbarView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources4.ViewIds;
import strings.StringResolver;
import app.di4.ResourceKey;

public class ConfigBinding extends ActivityHiddenConfigBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and these numbers must match the
        // indexes cast in the private constructor. For example, ViewIds.appBar goes to slot 14,
        // which is read back as the AppBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 14);
        sViewsWithIds.put(ViewIds.toolbar, 15);
        sViewsWithIds.put(ViewIds.errorText, 16);
        sViewsWithIds.put(ViewIds.firstImage, 17);
        sViewsWithIds.put(ViewIds.secondImage, 18);
        sViewsWithIds.put(ViewIds.phoneLayout, 19);
        sViewsWithIds.put(ViewIds.phoneInput, 20);
        sViewsWithIds.put(ViewIds.nameInput, 21);
        sViewsWithIds.put(ViewIds.emailInput, 22);
    }

    private final TextView deeplinksLabel;
    private final TextView crashLabel;
    private final TextView pushTokenLabel;
    private final TextView fakeLocationLabel;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1, the only bit executeBindings tests.
     */
    private long dirtyFlags = -1;

    public ConfigBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the slot count, covering tagged slots 0–13 and id slots 14–22; adding a view to
        // either range means raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the ActivityHiddenConfigBinding constructor's parameters. Swapping two
        // of the same type would attach views to the wrong fields without any error.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[14],
                (Button) bindings[12], (Button) bindings[8], (Button) bindings[7],
                (Button) bindings[4], (Button) bindings[2], (Button) bindings[13],
                (TextInputEditText) bindings[21], (TextInputEditText) bindings[22],
                (TextInputEditText) bindings[20], (TextView) bindings[16], (ImageView) bindings[18],
                (ImageView) bindings[17], (LinearLayout) bindings[0], (TextInputLayout) bindings[10],
                (TextInputLayout) bindings[11], (TextInputLayout) bindings[19],
                (ToolbarView) bindings[15], (TextView) bindings[6]);
        // Only the tagged views (slots 0–13) have their binding tag cleared after mapping; the
        // id-mapped views are left as they are.
        deleteButton.setTag(null);
        saveButton.setTag(null);
        cancelButton.setTag(null);
        backButton.setTag(null);
        resetButton.setTag(null);
        submitButton.setTag(null);
        // These four labels have no field in the base class, so they are held here for
        // executeBindings to fill.
        deeplinksLabel = (TextView) bindings[1];
        deeplinksLabel.setTag(null);
        crashLabel = (TextView) bindings[3];
        crashLabel.setTag(null);
        pushTokenLabel = (TextView) bindings[5];
        pushTokenLabel.setTag(null);
        fakeLocationLabel = (TextView) bindings[9];
        fakeLocationLabel.setTag(null);
        formContainer.setTag(null);
        nameLayout.setTag(null);
        emailLayout.setTag(null);
        titleText.setTag(null);
        // invalidateAll comes last so that the first pass runs only after every field above has
        // been assigned.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only bit this binding uses; requestRebind
            // is called outside the lock.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock before any view is touched. An
        // invalidateAll that arrives during the pass therefore sets the bit again and causes
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so the strings are resolved again only on
        // invalidation, such as the one at construction.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setText(this.deleteButton, StringResolver.resolve(ResourceKey.CONFIG_APPLY));
            TextViewBindingAdapter.setText(this.saveButton, StringResolver.resolve(ResourceKey.CONFIG_APPLY));
            TextViewBindingAdapter.setText(this.cancelButton, StringResolver.resolve(ResourceKey.CONFIG_APPLY));
            TextViewBindingAdapter.setText(this.backButton, StringResolver.resolve(ResourceKey.CONFIG_DEEPLINKS_TEST));
            TextViewBindingAdapter.setText(this.resetButton, StringResolver.resolve(ResourceKey.CONFIG_DEEPLINKS_TEST));
            TextViewBindingAdapter.setText(this.submitButton, StringResolver.resolve(ResourceKey.CONFIG_REMOVE_FAKE_LOCATION));
            TextViewBindingAdapter.setText(this.deeplinksLabel, StringResolver.resolve(ResourceKey.CONFIG_DEEPLINKS));
            TextViewBindingAdapter.setText(this.crashLabel, StringResolver.resolve(ResourceKey.CONFIG_CRASH_APPLICATION));
            TextViewBindingAdapter.setText(this.pushTokenLabel, StringResolver.resolve(ResourceKey.CONFIG_PUSH_TOKEN));
            TextViewBindingAdapter.setText(this.fakeLocationLabel, StringResolver.resolve(ResourceKey.CONFIG_FAKE_LOCATION));
            // Hints go straight to the TextInputLayouts instead of through TextViewBindingAdapter.
            this.nameLayout.setHint(StringResolver.resolve(ResourceKey.CONFIG_FAKE_LOCATION_LATITUDE));
            this.emailLayout.setHint(StringResolver.resolve(ResourceKey.CONFIG_FAKE_LOCATION_LONGITUDE));
            TextViewBindingAdapter.setText(this.titleText, StringResolver.resolve(ResourceKey.CONFIG_CLEAR_STORAGE_ANDROID));
        }


    }

}
