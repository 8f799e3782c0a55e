package resources;

/**
 * Holds a reference to a generated resource id.
 */

public final class ResourceIds {
    /**
     * Public and not final, so any code can reassign it. Read it at use time rather than caching
     * it.
     */
    public static int resourceId = 2131429309;
}
