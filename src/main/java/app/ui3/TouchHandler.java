/*
 * Takes a context at construction and offers a touch method that ignores the event.
 */
package app.ui3;

import android.content.Context;
import android.view.MotionEvent;

public class TouchHandler {
    public TouchHandler(final Context context) {
    }

    public void handleTouch(final MotionEvent event) {
    }
}
