/*
 * List item that pairs a store top pick with its product. The constructor binds a fresh
 * TopPickPresenter to the pick and commits it together with the product summary in one edit.
 * getKey identifies the item by pick id and product id. sameAs compares those ids plus the
 * employee name, both comment translations and the SKU.
 */
package product.topPick;

import app.account.CartGateway;
import app.account.OfferService;

import app.dialog.Keyed;

import app.session2.ScreenCallbacks;

import app.store.ProductViewDataImpl;

import app.gardania.StoreTopPickItemData;
import app.gardania.TopPickData;

import app.util.TextUtils;

import i18n.Translator;

import java.util.Objects;

public class TopPickProduct extends TopPickProductViewBase {

	private final StoreTopPickItemData item;

	public TopPickProduct(Translator translator, CartGateway cartGateway, OfferService offerService,
			ScreenCallbacks screenCallbacks, StoreTopPickItemData item) {
		this.item = item;
		TopPickPresenter box = new TopPickPresenter(translator, cartGateway, offerService, screenCallbacks);
		box.bind(item.getTopPick());


		var cast = edit();
		cast.setTopPick(box);
		cast.setProductSummary(new ProductViewDataImpl(item.getProduct()));
		cast.commit();
	}

	@Override
	public String getKey() {
		StringBuilder minor = new StringBuilder();
		TopPickData pick = item.getTopPick();
		Integer id = pick.getId();
		// The key has the form "<pick id>-<product id>", for example pick 12 and product "A7" give
		// "12-A7"; a null pick id is appended as "null".
		minor.append(id);

		minor.append("-");
		var product = item.getProduct();
		String taste = product.getId();
		minor.append(taste);

		return minor.toString();
	}

	@Override
	public boolean sameAs(Keyed keyed) {
		// An item of any other class is never the same. The compared values are checked
		// null-safely, but getTopPick(), getComment() and getProduct() are dereferenced directly.
		if (!(keyed instanceof TopPickProduct)) return false;
		Integer id = item.getTopPick().getId();
		TopPickProduct user = (TopPickProduct) keyed;

		return Objects.equals(id, user.item.getTopPick().getId())
				&& Objects.equals(item.getProduct().getId(), user.item.getProduct().getId())
				&& TextUtils.equalsNullSafe(item.getTopPick().getEmployeeName(), user.item.getTopPick().getEmployeeName())
				&& TextUtils.equalsNullSafe(item.getTopPick().getComment().getEnglish(), user.item.getTopPick().getComment().getEnglish())
				&& TextUtils.equalsNullSafe(item.getTopPick().getComment().getFrench(), user.item.getTopPick().getComment().getFrench())
				&& TextUtils.equalsNullSafe(item.getTopPick().getProductSku(), user.item.getTopPick().getProductSku());
	}
}
