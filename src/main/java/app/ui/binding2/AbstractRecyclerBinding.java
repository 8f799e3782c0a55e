/*
 * Abstract data-binding base that keeps a SaqRecyclerView and a TextView as public final fields
 * and passes the rest of its constructor arguments to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.scanhistory3.DatedScanHistoryGroup;
import com.norvabex.android.common.view.SaqRecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    /**
     * The constructor never sets this, so it stays null until assigned elsewhere.
     */
    protected DatedScanHistoryGroup scanHistoryGroup;
    public final SaqRecyclerView recyclerView;
    public final TextView emptyText;

    protected AbstractRecyclerBinding(Object o, View root, int fieldCount, TextView emptyText, SaqRecyclerView recyclerView) {
        super(o, root, fieldCount);
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }
}
