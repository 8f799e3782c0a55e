package product.topPick;

/**
 * Receives the GardaNiaContext after a change.
 */
public interface TopPicksListener {
    void onChanged(GardaNiaContext context);
}
