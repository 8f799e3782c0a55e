/*
 * Turns a StoreInfo recipe into a JSON object and back, and plugs both directions into
 * AbstractRequestBuilder through parse and serialize. Writing leaves out every null attribute
 * except id. Reading fills a RecipeDetail builder from the same keys and returns what build()
 * produces. Label-value attributes and the cooking method are handed to separate converters in
 * both directions.
 */
package app.model;

import app.attribute.MagentoAdditionalInfoConverter;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class RecipeMapper extends AbstractRequestBuilder<StoreInfo> {

    /**
     * Shared static converter used only by readRecipe, for the three label-value keys.
     */
    private static app.converter.LabelValueConverter reader = new app.converter.LabelValueConverter();

    /**
     * Writes into a fresh object from the configured JSON factory; with a null key it returns
     * null.
     */
    public static ResponseObject toJson(StoreInfo key) {
        return writeRecipe(key, ScratchConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target object is checked first, so a null json throws even when key is null; a null key
     * then returns null instead of json. Otherwise keys are added to json in place and the same
     * object is returned.
     */
    public static ResponseObject writeRecipe(StoreInfo key, MutableResponseObject json) {
        Preconditions.checkNotNull(json);
        if (key == null) {
            return null;
        }
        // id is written unconditionally, while every other key below is skipped when its value is
        // null.
        json.setInt("id", key.getId());
        if (key.getSku() != null) {
            json.setString("sku", key.getSku());
        }
        if (key.name() != null) {
            json.setString("name", key.name());
        }
        // Stored under the key famille_accords; readRecipe reads the same key back through reader.
        if (key.getPairingsFamily() != null) {
            json.setObject("famille_accords", LabelValueConverter.toBm(key.getPairingsFamily()));
        }
        if (key.getRecipeCookingMethod() != null) {
            json.setObject("recipe_cooking_method", MagentoAdditionalInfoConverter.toPayload(key.getRecipeCookingMethod()));
        }
        if (key.getRecipeCookingTime() != null) {
            json.setString("recipe_cooking_time", key.getRecipeCookingTime());
        }
        if (key.getRecipeMainIngredient() != null) {
            json.setObject("recipe_main_ingredient", LabelValueConverter.toBm(key.getRecipeMainIngredient()));
        }
        if (key.getRecipeIngredientsText() != null) {
            json.setString("recipe_ingredients_text", key.getRecipeIngredientsText());
        }
        // The servings count goes under recipe_number_portions, a key name that differs from the
        // getter's, and readRecipe uses the same key.
        if (key.getRecipeNumberOfServings() != null) {
            json.setString("recipe_number_portions", key.getRecipeNumberOfServings());
        }
        if (key.getRecipePreparationText() != null) {
            json.setString("recipe_preparation_text", key.getRecipePreparationText());
        }
        if (key.getRecipePreparationTime() != null) {
            json.setString("recipe_preparation_time", key.getRecipePreparationTime());
        }
        if (key.getRecipeTypeDishes() != null) {
            json.setObject("recipe_type_dishes", LabelValueConverter.toBm(key.getRecipeTypeDishes()));
        }
        if (key.getPairingLink() != null) {
            json.setString("pairing_link", key.getPairingLink());
        }
        return json;
    }

    /**
     * Mirrors writeRecipe key for key, so a key added on one side needs the same name on the
     * other. A null input returns null.
     */
    public static StoreInfo readRecipe(ResponseObject json) {
        if (json == null) {
            return null;
        }
        RecipeDetail builder = new RecipeDetail();
        builder.setId(json.getInt("id"));
        builder.setSku(json.getText("sku"));
        builder.setName(json.getText("name"));
        builder.setPairingsFamily(reader.read(json, "famille_accords"));
        // The cooking method goes back through the same converter that writeRecipe used for it.
        builder.setRecipeCookingMethod(MagentoAdditionalInfoConverter.fromPayload(json.getObject("recipe_cooking_method")));
        builder.setRecipeCookingTime(json.getText("recipe_cooking_time"));
        builder.setRecipeMainIngredient(reader.read(json, "recipe_main_ingredient"));
        builder.setRecipeIngredientsText(json.getText("recipe_ingredients_text"));
        builder.setRecipeNumberOfServings(json.getText("recipe_number_portions"));
        builder.setRecipePreparationText(json.getText("recipe_preparation_text"));
        builder.setRecipePreparationTime(json.getText("recipe_preparation_time"));
        builder.setRecipeTypeDishes(reader.read(json, "recipe_type_dishes"));
        builder.setPairingLink(json.getText("pairing_link"));
        // build() validates the required fields after all fields are set.
        return builder.build();
    }

    @Override
    public StoreInfo parse(ParsedResponse response) {
        // Reads the response's top-level object as a single recipe.
        return readRecipe(response.getObject());
    }

    @Override
    public String serialize(StoreInfo entity) {
        // Serializes the object that toJson builds, through its toString.
        return toJson(entity).toString();
    }
}
