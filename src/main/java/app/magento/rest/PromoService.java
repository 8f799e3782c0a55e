/*
 * Declares a single fetch of promotions as an ItemGroup, tagged with the "promoItchName"
 * qualifier.
 */
package app.magento.rest;

import app.model.ItemGroup;
import app.task.ResultSource;
import javax.inject.Named;

public interface PromoService {
    @Named(
        value = "promoItchName"
    )
    public ResultSource<ItemGroup> fetchPromos();
}
