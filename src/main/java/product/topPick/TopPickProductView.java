/*
 * Managed, keyed view contract that exposes a top-pick item's product summary and its header
 * model.
 */
package product.topPick;

import app.scope.ManagedScope;

import app.dialog.Keyed;

import app.model4.Item;

public interface TopPickProductView extends ManagedScope, Keyed {

	Item getProductSummary();

	HeaderViewModel getTopPick();
}
