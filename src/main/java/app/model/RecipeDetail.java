/*
 * A mutable StoreInfo that holds a recipe: id, sku, name, several text fields, and structured
 * StringPairs and MagentoAdditionalInfo values. It acts as its own builder. Setters fill fields,
 * toBuilder returns the same object, and build checks only that sku and name are set. copyFrom
 * reads every value through the StoreInfo accessors and wraps each structured value in a new
 * MultipleAdditionalInfo or MagentoAdditionalInfoImpl, while strings and the id are assigned
 * directly. equals, hashCode and toString cover the same thirteen values in the same order, so a
 * new field must be added to all three and to copyFrom.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import app.util2.StringUtils;
import app.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetail implements StoreInfo{
	String recipeIngredientsText;

	/**
	 * Times are kept as text exactly as supplied, and nothing here parses or checks them.
	 */
	String recipeCookingTime;

	String recipePreparationTime;

	StringPairs recipeTypeDishes;

	MagentoAdditionalInfo recipeCookingMethod;

	StringPairs pairingsFamily;

	/**
	 * A primitive, so an unset id reads as 0, and build does not check it.
	 */
	int id;

	/**
	 * The servings value is held as a string, not a number.
	 */
	String recipeNumberOfServings;

	StringPairs recipeMainIngredient;

	/**
	 * One of the two values build requires.
	 */
	String sku;

	String pairingLink;

	/**
	 * Exposed through name() rather than getName, and required by build.
	 */
	String name;

	String recipePreparationText;

	/**
	 * Runs the no-arg constructor and then copyFrom, which calls methods on copy straight away, so
	 * copy must not be null.
	 */
	public RecipeDetail(StoreInfo copy) {
		this();
		copyFrom(copy);
	}

	public void setRecipeMainIngredient(StringPairs recipeMainIngredient) {
		this.recipeMainIngredient = recipeMainIngredient;
	}

	@Override
	public String getPairingLink() {
		return pairingLink;
	}

	@Override
	public String getRecipeNumberOfServings() {
		return recipeNumberOfServings;
	}

	public void setPairingLink(String pairingLink) {
		this.pairingLink = pairingLink;
	}

	public void setPairingsFamily(StringPairs pairingsFamily) {
		this.pairingsFamily = pairingsFamily;
	}

	public void setRecipeNumberOfServings(String recipeNumberOfServings) {
		this.recipeNumberOfServings = recipeNumberOfServings;
	}

	@Override
	public String getRecipePreparationTime() {
		return recipePreparationTime;
	}

	@Override
	public String getRecipeCookingTime() {
		return recipeCookingTime;
	}

	public void setRecipePreparationText(String recipePreparationText) {
		this.recipePreparationText = recipePreparationText;
	}

	@Override
	public String getRecipePreparationText() {
		return recipePreparationText;
	}

	@Override
	public StringPairs getPairingsFamily() {
		return pairingsFamily;
	}

	@Override
	public StringPairs getRecipeMainIngredient() {
		return recipeMainIngredient;
	}

	/**
	 * Returns this, so changes made through the builder also change this object.
	 */
	public RecipeDetail toBuilder() {
		return this;
	}

	/**
	 * A null structured value stays null; otherwise a fresh wrapper object is built from it.
	 */
	public void copyFrom(StoreInfo copy) {
		this.id = copy.getId();
		this.sku = copy.getSku();
		this.name = copy.name();
		this.pairingsFamily = copy.getPairingsFamily() == null ? null : new MultipleAdditionalInfo(copy.getPairingsFamily());
		this.recipeCookingMethod = copy.getRecipeCookingMethod() == null ? null : new app.attribute.MagentoAdditionalInfoImpl(copy.getRecipeCookingMethod());
		this.recipeCookingTime = copy.getRecipeCookingTime();
		this.recipeMainIngredient = copy.getRecipeMainIngredient() == null ? null : new MultipleAdditionalInfo(copy.getRecipeMainIngredient());
		this.recipeIngredientsText = copy.getRecipeIngredientsText();
		this.recipeNumberOfServings = copy.getRecipeNumberOfServings();
		this.recipePreparationText = copy.getRecipePreparationText();
		this.recipePreparationTime = copy.getRecipePreparationTime();
		// The ternary is written the other way round from the lines above, but it gives the same
		// result: null stays null, anything else is wrapped.
		this.recipeTypeDishes = copy.getRecipeTypeDishes() != null ? new MultipleAdditionalInfo(copy.getRecipeTypeDishes()) : null;
		this.pairingLink = copy.getPairingLink();
	}

	@Override
	public StringPairs getRecipeTypeDishes() {
		return recipeTypeDishes;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return id;
	}

	public void setRecipeCookingMethod(MagentoAdditionalInfo recipeCookingMethod) {
		this.recipeCookingMethod = recipeCookingMethod;
	}

	@Override
	public String getSku() {
		return sku;
	}

	public void setRecipeCookingTime(String recipeCookingTime) {
		this.recipeCookingTime = recipeCookingTime;
	}

	public void setRecipePreparationTime(String recipePreparationTime) {
		this.recipePreparationTime = recipePreparationTime;
	}

	@Override
	public MagentoAdditionalInfo getRecipeCookingMethod() {
		return recipeCookingMethod;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRecipeTypeDishes(StringPairs recipeTypeDishes) {
		this.recipeTypeDishes = recipeTypeDishes;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final StoreInfo other = (StoreInfo) o;
		// The id is compared by value as an int; every other field goes through equals with a null
		// check on both sides.
		if (this.getId() != (other.getId())) return false;
		if (this.getSku() != null ? !this.getSku().equals(other.getSku()) : other.getSku() != null) return false;
		if (this.name() != null ? !this.name().equals(other.name()) : other.name() != null) return false;
		if (this.getPairingsFamily() != null ? !this.getPairingsFamily().equals(other.getPairingsFamily()) : other.getPairingsFamily() != null) return false;
		if (this.getRecipeCookingMethod() != null ? !this.getRecipeCookingMethod().equals(other.getRecipeCookingMethod()) : other.getRecipeCookingMethod() != null) return false;
		if (this.getRecipeCookingTime() != null ? !this.getRecipeCookingTime().equals(other.getRecipeCookingTime()) : other.getRecipeCookingTime() != null) return false;
		if (this.getRecipeMainIngredient() != null ? !this.getRecipeMainIngredient().equals(other.getRecipeMainIngredient()) : other.getRecipeMainIngredient() != null) return false;
		if (this.getRecipeIngredientsText() != null ? !this.getRecipeIngredientsText().equals(other.getRecipeIngredientsText()) : other.getRecipeIngredientsText() != null) return false;
		if (this.getRecipeNumberOfServings() != null ? !this.getRecipeNumberOfServings().equals(other.getRecipeNumberOfServings()) : other.getRecipeNumberOfServings() != null) return false;
		if (this.getRecipePreparationText() != null ? !this.getRecipePreparationText().equals(other.getRecipePreparationText()) : other.getRecipePreparationText() != null) return false;
		if (this.getRecipePreparationTime() != null ? !this.getRecipePreparationTime().equals(other.getRecipePreparationTime()) : other.getRecipePreparationTime() != null) return false;
		if (this.getRecipeTypeDishes() != null ? !this.getRecipeTypeDishes().equals(other.getRecipeTypeDishes()) : other.getRecipeTypeDishes() != null) return false;
	if (this.getPairingLink() != null ? !this.getPairingLink().equals(other.getPairingLink()) : other.getPairingLink() != null) return false;
		return true;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Example: id 7 with every other value null gives 7 after this line, and each of the
		// twelve later steps multiplies by 31 and adds 0. The result is 7*31^12, wrapped around in
		// int arithmetic.
		result = 31 * result + this.getId();
		result = 31 * result + (this.getSku() != null ? this.getSku().hashCode() : 0);
		result = 31 * result + (this.name() != null ? this.name().hashCode() : 0);
		result = 31 * result + (this.getPairingsFamily() != null ? this.getPairingsFamily().hashCode() : 0);
		result = 31 * result + (this.getRecipeCookingMethod() != null ? this.getRecipeCookingMethod().hashCode() : 0);
		result = 31 * result + (this.getRecipeCookingTime() != null ? this.getRecipeCookingTime().hashCode() : 0);
		result = 31 * result + (this.getRecipeMainIngredient() != null ? this.getRecipeMainIngredient().hashCode() : 0);
		result = 31 * result + (this.getRecipeIngredientsText() != null ? this.getRecipeIngredientsText().hashCode() : 0);
		result = 31 * result + (this.getRecipeNumberOfServings() != null ? this.getRecipeNumberOfServings().hashCode() : 0);
		result = 31 * result + (this.getRecipePreparationText() != null ? this.getRecipePreparationText().hashCode() : 0);
		result = 31 * result + (this.getRecipePreparationTime() != null ? this.getRecipePreparationTime().hashCode() : 0);
		result = 31 * result + (this.getRecipeTypeDishes() != null ? this.getRecipeTypeDishes().hashCode() : 0);
		result = 31 * result + (this.getPairingLink() != null ? this.getPairingLink().hashCode() : 0);
		return result;
	}

	// Fails when a required field (sku, name) is still unset.
	public StoreInfo build() {
		// Example: with neither value set, the message reads "Null nonnull fields: sku, name".
		List<String> missing = new ArrayList<String>();
		if (this.getSku() == null)
			missing.add("sku");
		if (this.name() == null)
			missing.add("name");
		if (!missing.isEmpty()) {
			throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
		}
		return this;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public String toString() {
		// Every field is printed under its own name except pairingLink, which is labelled
		// pairing_link.
		return "RecipeDetail{" +
			"id=" + id +
			", sku=" + sku +
			", name=" + name +
			", pairingsFamily=" + pairingsFamily +
			", recipeCookingMethod=" + recipeCookingMethod +
			", recipeCookingTime=" + recipeCookingTime +
			", recipeMainIngredient=" + recipeMainIngredient +
			", recipeIngredientsText=" + recipeIngredientsText +
			", recipeNumberOfServings=" + recipeNumberOfServings +
			", recipePreparationText=" + recipePreparationText +
			", recipePreparationTime=" + recipePreparationTime +
			", recipeTypeDishes=" + recipeTypeDishes +
			", pairing_link=" + pairingLink +
			"}";
	}


	public void setRecipeIngredientsText(String recipeIngredientsText) {
		this.recipeIngredientsText = recipeIngredientsText;
	}

	@Override
	public String getRecipeIngredientsText() {
		return recipeIngredientsText;
	}


	/**
	 * Package-private, so outside code creates instances through the copy constructor.
	 */
	RecipeDetail() {
	}
}
