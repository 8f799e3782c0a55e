/*
 * Builds a SwipeHandler for the given view.
 */
package swipe;

import android.view.View;

public interface SwipeHandlerFactory {
    SwipeHandler createHandler(View view);
}
