/*
 * Keeps the dialog icon's Android view id in a static field.
 */
package app.resources3;

import com.norvabex.android.R;

public final class IdResources {

    public static int dialogIconId = R.id.dialog_icon;

}
