/*
 * Mutable implementation of a detail line with four boxed fields, a builder that writes into one
 * shared instance, and a validate step that requires all four to be non-null. The boxed types let
 * a field stay null until validate checks it. copyFrom copies the four immutable values, so a copy
 * shares no mutable state with its source. Equality and hashing cover all four fields in one fixed
 * order.
 */
package app.checkout;

import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import app.validation.ValidationException;

public  class PossibleInspirePointsDetailImpl implements PossibleInspirePointsDetail{

	Integer positionOfItemInOrder;
	Integer sku;
	Integer quantity;
	Double priceAfterDiscount;


	/**
	 * Package-private; outside the package, instances come from PossibleInspirePointsDetailBuilder
	 * or the copy constructor.
	 */
	PossibleInspirePointsDetailImpl(){

	}


	public PossibleInspirePointsDetailImpl(PossibleInspirePointsDetail other) {
		this();
		copyFrom(other);
	}


	/**
	 * The builder's setters accept nulls and its build does not validate, so a built detail may
	 * still fail validate later.
	 */
	public static  class PossibleInspirePointsDetailBuilder{

		private final PossibleInspirePointsDetailImpl impl;

		public PossibleInspirePointsDetailBuilder(){
			impl = new PossibleInspirePointsDetailImpl();
		}

		 public PossibleInspirePointsDetailBuilder(PossibleInspirePointsDetail other){
			impl = new PossibleInspirePointsDetailImpl(other);
		}

		 public PossibleInspirePointsDetailBuilder positionOfItemInOrder(Integer value){
			 impl.setPositionOfItemInOrder(value);
			 return this;
		}

		 public PossibleInspirePointsDetailBuilder sku(Integer value){
			 impl.setSku(value);
			 return this;
		}

		 public PossibleInspirePointsDetailBuilder quantity(Integer value){
			 impl.setQuantity(value);
			 return this;
		}

		 public PossibleInspirePointsDetailBuilder priceAfterDiscount(Double value){
			 impl.setPriceAfterDiscount(value);
			 return this;
		}


		public PossibleInspirePointsDetailImpl build(){
			return impl.build();
		}

	}
	 public  void setQuantity(Integer quantity) {
		 this.quantity = quantity;
	}

	/**
	 * All four null checks run before the single throw. For example, with sku and quantity null,
	 * the message names sku and then quantity.
	 */
	public PossibleInspirePointsDetail validate() {
		List<String> nullableFields = new ArrayList<>();

		if(getPositionOfItemInOrder() == null){
			nullableFields.add("positionOfItemInOrder");
		}

		if(getSku() == null){
			nullableFields.add("sku");
		}

		if(getQuantity() == null){
			nullableFields.add("quantity");
		}

		if(getPriceAfterDiscount() == null){
			nullableFields.add("priceAfterDiscount");
		}

		if(!nullableFields.isEmpty()){
			throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullableFields, ", "));
		}
		return this;
	}

	/**
	 * Folds the fields in the order equals checks them, with factor 31 and 0 for null. For
	 * example, position 1 with the rest null gives 1 * 31 * 31 * 31 = 29791.
	 */
	@Override
	public int hashCode() {
		int result = getPositionOfItemInOrder() != null ? getPositionOfItemInOrder().hashCode() : 0;
		result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
		result = 31 * result + (getQuantity() != null ? getQuantity().hashCode() : 0);
		result = 31 * result + (getPriceAfterDiscount() != null ? getPriceAfterDiscount().hashCode() : 0);
		return result;
	}

	 public  void setPositionOfItemInOrder(Integer positionOfItemInOrder) {
		 this.positionOfItemInOrder = positionOfItemInOrder;
	}

	 public  void setSku(Integer sku) {
		 this.sku = sku;
	}

	 public  void setPriceAfterDiscount(Double priceAfterDiscount) {
		 this.priceAfterDiscount = priceAfterDiscount;
	}

	@Override
	 public  Integer getSku() {
		return sku;
	}

	@Override
	 public  Double getPriceAfterDiscount() {
		return priceAfterDiscount;
	}

	 /**
	  * Returns this without validating; call validate to enforce the required fields.
	  */
	 public PossibleInspirePointsDetailImpl build(){
		return  this;
	}

	@Override
	 public  Integer getQuantity() {
		return quantity;
	}

	 /**
	  * source must not be null. The boxed values are immutable, so sharing their references is
	  * enough for an independent copy.
	  */
	 public  void copyFrom(PossibleInspirePointsDetail source) {
		 positionOfItemInOrder = source.getPositionOfItemInOrder();
		 sku = source.getSku();
		 quantity = source.getQuantity();
		 priceAfterDiscount = source.getPriceAfterDiscount();
	}

	/**
	 * Double.equals compares bit patterns, so prices 0.0 and -0.0 differ while NaN equals NaN. The
	 * getClass check keeps other implementations of the interface unequal.
	 */
	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PossibleInspirePointsDetail that = (PossibleInspirePointsDetail) o;

		if (getPositionOfItemInOrder() != null ? !getPositionOfItemInOrder().equals(that.getPositionOfItemInOrder()) : that.getPositionOfItemInOrder() != null)
			return false;
		if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null)
			return false;
		if (getQuantity() != null ? !getQuantity().equals(that.getQuantity()) : that.getQuantity() != null)
			return false;
		if (getPriceAfterDiscount() != null ? !getPriceAfterDiscount().equals(that.getPriceAfterDiscount()) : that.getPriceAfterDiscount() != null)
			return false;

		return true;
	}

	/**
	 * The printed label is PossibleInspirePointsDetailRequest rather than the class name.
	 */
	@Override
	public String toString() {
		return "PossibleInspirePointsDetailRequest{" +
				 "positionOfItemInOrder=" + positionOfItemInOrder +
				 ", sku=" + sku +
				 ", quantity=" + quantity +
				 ", priceAfterDiscount=" + priceAfterDiscount +
				'}';
	}

	@Override
	 public  Integer getPositionOfItemInOrder() {
		return positionOfItemInOrder;
	}

}
