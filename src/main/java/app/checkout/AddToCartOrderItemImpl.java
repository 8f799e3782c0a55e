/*
 * Mutable value holder for a cart line, plus a fluent builder that writes straight into one shared
 * instance. Both build methods return that same instance, so builder calls made after build still
 * change the object already handed out. Equality and hashing cover quantity and sku.
 */
package app.checkout;

public  class AddToCartOrderItemImpl implements AddToCartOrderItem{

	int quantity;
	String sku;


	public AddToCartOrderItemImpl(){

	}


	/**
	 * other must not be null, since copyFrom reads both of its getters.
	 */
	public AddToCartOrderItemImpl(AddToCartOrderItem other) {
		this();
		copyFrom(other);
	}

	public static AddToCartOrderItemBuilder builder(){
		return new AddToCartOrderItemBuilder();
	}


	public static  class AddToCartOrderItemBuilder{

		private final AddToCartOrderItemImpl impl;

		public AddToCartOrderItemBuilder(){
			impl = new AddToCartOrderItemImpl();
		}

		 public AddToCartOrderItemBuilder(AddToCartOrderItem other){
			impl = new AddToCartOrderItemImpl(other);
		}

		 public AddToCartOrderItemBuilder quantity(int value){
			 impl.setQuantity(value);
			 return this;
		}

		 public AddToCartOrderItemBuilder sku(String value){
			 impl.setSku(value);
			 return this;
		}


		public AddToCartOrderItemImpl build(){
			return impl.build();
		}

	}
	public AddToCartOrderItemImpl build(){
		return this;
	}

	@Override
	 public  int getQuantity() {
		return quantity;
	}

	 public  void copyFrom(AddToCartOrderItem source) {
		 quantity = source.getQuantity();
		 sku = source.getSku();
	}

	@Override
	 public  String getSku() {
		return sku;
	}

	 public void setQuantity(int quantity) {
		 this.quantity = quantity;
	}

	 public void setSku(String sku) {
		 this.sku = sku;
	}

	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass test means only another AddToCartOrderItemImpl can be equal, not some other
		// implementation of the interface.
		if (o == null || getClass() != o.getClass()) return false;

		AddToCartOrderItem that = (AddToCartOrderItem) o;

		if (getQuantity() != that.getQuantity()) return false;
		if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Example: quantity 2 with a null sku gives 31 * 2 + 0 = 62.
		int result = getQuantity();
		result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "AddToCartOrderItem{" +
				 "qty=" + quantity +
				 ", sku=" + sku +
				'}';
	}

}
