/*
 * Swipe layout whose content can be dragged only to the left, by at most its own width, and fades
 * as it moves. updateSwipeBounds finds the container and content views by id. It sets bounds of
 * minus the content width to zero when swiping is allowed, or zero to zero otherwise;
 * setAllowSwipe and close both run it again. onSwipeProgress reads contentView, which only
 * updateSwipeBounds assigns, so that method must have run first.
 */
package com.norvabex.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.resources4.ResourceIdBlockA;
import swipe.SwipeContainer;
import swipe.SwipeCoordinatorLayout;

public class HalfLeftCoordinatorLayout extends SwipeCoordinatorLayout {
   private boolean allowSwipe;
   private View contentView;

   public HalfLeftCoordinatorLayout(Context context) {
      super(context);
   }

   public HalfLeftCoordinatorLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public HalfLeftCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void onSwipeProgress(float progress, int position, float offset) {
      // Alpha falls linearly: progress 0.25 gives alpha 0.75, and full progress hides the content.
      this.contentView.setAlpha(1.0F - progress);
   }

   @Override
   public void updateSwipeBounds() {
      SwipeContainer container = (SwipeContainer)this.findViewById(ResourceIdBlockA.swipeContainer);
      this.contentView = this.findViewById(ResourceIdBlockA.swipeContent);
      if (this.allowSwipe) {
         // The width is read at call time, so before layout it is 0 and the bounds collapse to 0
         // to 0.
         container.setSwipeBounds(-this.contentView.getWidth(), 0);
      } else {
         container.setSwipeBounds(0, 0);
      }

   }

   /** Shuts an open menu at once: zero bounds pull the container back to rest. */
   public void close() {
      SwipeContainer container = (SwipeContainer)this.findViewById(ResourceIdBlockA.swipeContainer);
      if (container != null) {
         container.setSwipeBounds(0, 0);
         // Bounds are then rebuilt from allowSwipe, so the menu can still be swiped open
         // afterwards when that is allowed.
         this.updateSwipeBounds();
      }
   }

   public void setAllowSwipe(boolean allowSwipe) {
      this.allowSwipe = allowSwipe;
      this.updateSwipeBounds();
   }
}
