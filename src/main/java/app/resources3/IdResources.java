package app.resources3;

public final class IdResources {

    /**
     * This field is not final, so it can be reassigned at runtime.
     */
    public static int dialogIconId = R.id.dialog_icon;

}
