/*
 * Concrete AbstractRecyclerBinding that shows the date label of a DatedScanHistoryGroup in
 * emptyText and keeps it current. setSection registers the group and sets 0x2. executeBindings
 * then reads getDateLabel, registers that model under local id 0 and hands it to
 * TextViewBinderHelper. Bit 0x1 marks a label change, 0x2 a new or changed group, and 0x4 a full
 * refresh.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;
import app.scanhistory3.DatedScanHistoryGroup;

import com.norvabex.android.common.view.SaqRecyclerView;

public class RecyclerConstraintBinding extends AbstractRecyclerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();

        // Only the list is mapped, at slot 2. emptyText at slot 1 comes from its binding tag.
        viewsWithIds.put(ViewIds.recyclerConstraintList, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecyclerConstraintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RecyclerConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable registrations: the label model under id 0 and the group under id 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (SaqRecyclerView) bindings[2]
            );
        this.emptyText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
        // Variable id 7 takes a DatedScanHistoryGroup; any other id returns false.
        switch (variableId) {
        case 7 :
            setSection((DatedScanHistoryGroup) variable);
            return true;
        }
        return false;
    }

    public void setSection(@Nullable DatedScanHistoryGroup Adapter) {
        // Registers the group under local id 1 so its changes reach observeSection, then stores
        // it, sets 0x2, announces property 7 and schedules a rebind. With null, the registration
        // is dropped and the next pass reads no label.
        updateRegistration(1, Adapter);
        this.scanHistoryGroup = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return observeAvailability((textview.TextModel) object, fieldId);
            case 1 :
                return observeSection((app.scanhistory3.DatedScanHistoryGroup) object, fieldId);
        }
        return false;
    }
    /**
     * Handles the label model registered under local id 0; only field id 0 counts, and it sets
     * 0x1.
     */
    private boolean observeAvailability(textview.TextModel Availability, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Applies the same rule to the group under local id 1, setting 0x2 so the date label is
     * reread.
     */
    private boolean observeSection(app.scanhistory3.DatedScanHistoryGroup Adapter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field availability
        textview.TextModel availability = null;
        // field adapter
        app.scanhistory3.DatedScanHistoryGroup adapter = this.scanHistoryGroup;

        // 0x7 covers all three bits, so any change rereads the label. Example: setSection(g)
        // leaves flags at 0x2, so g.getDateLabel() is read, registered under id 0 and bound to
        // emptyText. A later change to that label model sets 0x1 and repeats the same steps.
        if ((dirtyFlags & 0x7L) != 0) {



                if (adapter != null) {
                    // read availability
                    availability = adapter.getDateLabel();
                }
                // This runs even when the group is null, so an earlier label model stops being
                // observed.
                updateRegistration(0, availability);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding2.TextViewBinderHelper.bind(this.emptyText, availability);
        }
    }
}
