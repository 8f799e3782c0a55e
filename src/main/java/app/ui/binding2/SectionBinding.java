/*
 * Abstract binding base for a section layout with a divider, a RecyclerView item list and title
 * and subtitle TextViews, tied to a TopPickProductView model. Subclasses keep the model in
 * sectionModel through setSectionModel and bind it to these views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.topPick.TopPickProductView;

public abstract class SectionBinding extends ViewDataBinding {
   public final View divider;
   public final RecyclerView itemList;
   public final TextView subtitleText;
   protected TopPickProductView sectionModel;
   public final TextView titleText;

   protected SectionBinding(Object bindingComponent, View root, int localFieldCount, View divider, RecyclerView itemList, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.divider = divider;
      this.itemList = itemList;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public abstract void setSectionModel(TopPickProductView sectionModel);
}
