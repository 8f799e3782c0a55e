/*
 * Single-method callback that store header models accept through setRefreshListener.
 */
package product.topPick;

public interface TopPickViewCallback {

	void refreshView();
}
