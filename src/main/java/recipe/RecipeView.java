/*
 * Screen callbacks the presenter drives, activated and deactivated along with the presenter.
 */
package recipe;

import app.model4.ProductViewData;
import app.product2.Activatable;

import java.util.List;

public interface RecipeView extends Activatable {
    void showIngredients(List<String> list, String str);

    void showImage(ProductViewData productViewData, String str);
}
