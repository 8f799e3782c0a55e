package app.fragment;

/**
 * Told when the screen on top of a card stack has changed, so the screen below can refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
