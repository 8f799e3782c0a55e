package dialogs;

/**
 * Light or dark look of a PromptDialog.
 */
public enum DialogTheme {
    LIGHT,
    DARK
}
