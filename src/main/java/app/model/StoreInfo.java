package app.model;

import app.attribute.MagentoAdditionalInfo;
import java.io.Serializable;

public interface StoreInfo extends Serializable {

    String getPairingLink();

    String getRecipeNumberOfServings();

    String getRecipePreparationTime();

    String getRecipeCookingTime();

    String getRecipePreparationText();

    StringPairs getPairingsFamily();

    StringPairs getRecipeMainIngredient();

    StringPairs getRecipeTypeDishes();

    /**
     * Returns a primitive int, so the id is always present, unlike the nullable reference getters.
     */
    int getId();

    String getSku();

    MagentoAdditionalInfo getRecipeCookingMethod();

    String name();

    String getRecipeIngredientsText();

}
