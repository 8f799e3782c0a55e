package app.ids2;

import com.norvabex.android.R;

/**
 * Three style resource identifiers held in non-final, reassignable static fields.
 */
public final class StyleIds {
    public static int firstStyleResId = 2132084269;
    public static int secondStyleResId = 2132084270;
    public static int thirdStyleResId = 2132084271;

    // Ids that callers read by name, from the R that aapt generates.
    public static int confirmationDialog = R.style.confirmationDialog;
    public static int datePickerDialog = R.style.datePickerDialog;
    // TwoButtonDialog and TwoTextDialog hand it to BindingDialog as their top image.
    public static int default_dialog = R.drawable.dialog_icon;
}
