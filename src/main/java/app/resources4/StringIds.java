package app.resources4;

/**
 * String resource ids that the screens read by name.
 */
public final class StringIds {
    public static int externalLinkScheme = com.norvabex.android.R.string.externalLinkScheme;
}
