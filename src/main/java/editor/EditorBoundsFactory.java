/*
 * Returns a new platform EditorBoundsInfo.Builder on each call.
 */
package editor;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsFactory {
    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
