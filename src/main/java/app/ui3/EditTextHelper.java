/*
 * Static configure hook for an EditText; its body makes no changes to the view.
 */
package app.ui3;

import android.widget.EditText;

public class EditTextHelper {
    public static void configure(final EditText editText) {
    }
}
