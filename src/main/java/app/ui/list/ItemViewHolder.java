/*
 * Base RecyclerView view holder for list rows: subclasses must supply the image view, and may
 * override the coordinator layout and content view getters, which return null by default.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.android.common.HalfLeftCoordinatorLayout;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {

    public Observable.Subscription presenter;

    /**
     * Created per holder, so each row has its own container of cancellables.
     */
    public CompositeCancellable viewHelper = new CompositeCancellable();


    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract ImageView getImageView();

    protected HalfLeftCoordinatorLayout getCoordinatorLayout() {
        return null;
    }

    protected View getContentView() {
        return null;
    }
}
