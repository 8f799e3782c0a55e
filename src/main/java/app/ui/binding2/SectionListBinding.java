/*
 * Binds a titled list: a presenter supplies a summary label for the title view and a list for the
 * recycler view. The presenter is observed as local field 1 and its label as local field 0, each
 * with its own dirty bit, plus a 0x4 full-refresh bit. executeBindings re-reads only what the
 * dirty bits require, so a label change updates the title without rebinding the list.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.badge.BadgesPresenter;
import app.binding2.RecyclerListBinderHelper;
import app.binding2.TextViewBinderHelper;
import textview.TextModel;

public class SectionListBinding extends RecyclerPanelBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 label changed, 0x2 presenter replaced or changed, 0x4 full refresh. Starting at -1
     * keeps everything dirty until the first pass.
     */
    private long pendingFlags = -1L;

    public SectionListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setPresenter(BadgesPresenter presenter) {
        // Observes the new presenter as local field 1 in place of any earlier one. It then marks
        // 0x2 and notifies variable id 7, the id that setVariable routes here.
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSummaryChanged((TextModel) object, fieldId);
            case 1 :
                return onDetailsChanged((BadgesPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onSummaryChanged(TextModel summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailsChanged(BadgesPresenter description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean variableSet = true;
        // Variable id 7 is the only id handled; any other id returns false.
        if (7 == variableId) {
            setPresenter((BadgesPresenter) data);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        TextModel presenterSummaryLabel = null;
        BadgesPresenter presenter = this.presenter;
        List presenterTags = null;

        // The label is re-fetched and re-registered as local field 0 on any dirty bit, so
        // observation follows a label object that the presenter swaps. With a null presenter, a
        // null label is registered.
        if ((dirtyFlags & 0x7L) != 0) {
            if (presenter != null) {
                presenterSummaryLabel = presenter.getBadgesLabel();
            }
            updateRegistration(0, presenterSummaryLabel);

            // The list is fetched only for 0x2 or 0x4. For example, dirty 0x1 gives 0x1 & 0x6 = 0
            // and leaves the recycler unchanged.
            if (((dirtyFlags & 0x6L) != 0) && (presenter != null)) {
                presenterTags = presenter.getBadges();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBinderHelper.bind(titleView, presenterSummaryLabel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RecyclerListBinderHelper.bind(recyclerView, presenterTags);
        }
    }

    private SectionListBinding(DataBindingComponent component, View view, Object[] bindingValues) {
        super(component, view, 2
            , (TextView) bindingValues[1]
            , (RecyclerView) bindingValues[2]
            );
        // Slots: 0 root, 1 title, 2 recycler. The 2 passed to super is the local field count,
        // covering label and presenter.
        rootLayout = (ConstraintLayout) bindingValues[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
