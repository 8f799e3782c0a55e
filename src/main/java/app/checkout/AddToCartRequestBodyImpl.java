/*
 * Mutable holder for one cart item, with a builder that fills a single shared instance; build
 * returns that instance itself. setCartItem and the builder keep the item reference as given.
 * copyFrom instead stores a fresh AddToCartOrderItemImpl, so a copy does not share its item with
 * the source.
 */
package app.checkout;

public  class AddToCartRequestBodyImpl implements AddToCartRequestBody{

	AddToCartOrderItem cartItem;


	public AddToCartRequestBodyImpl(){

	}


	public AddToCartRequestBodyImpl(AddToCartRequestBody other) {
		this();
		copyFrom(other);
	}


	public static  class AddToCartRequestBodyBuilder{

		private final AddToCartRequestBodyImpl impl;

		public AddToCartRequestBodyBuilder(){
			impl = new AddToCartRequestBodyImpl();
		}

		 public AddToCartRequestBodyBuilder(AddToCartRequestBody other){
			impl = new AddToCartRequestBodyImpl(other);
		}

		 public AddToCartRequestBodyBuilder cartItem(AddToCartOrderItem value){
			 impl.setCartItem(value);
			 return this;
		}


		public AddToCartRequestBodyImpl build(){
			return impl.build();
		}

	}
	public AddToCartRequestBodyImpl build(){
		return this;
	}

	@Override
	 public  AddToCartOrderItem getCartItem() {
		return cartItem;
	}

	 /**
	  * source must not be null. A null item stays null rather than being wrapped.
	  */
	 public  void copyFrom(AddToCartRequestBody source) {
		 cartItem = source.getCartItem() == null? null :  new AddToCartOrderItemImpl(source.getCartItem());
	}

	 public void setCartItem(AddToCartOrderItem cartItem) {
		 this.cartItem = cartItem;
	}

	/**
	 * Item equality defers to the item's own equals, so when the item is an AddToCartOrderItemImpl
	 * it only matches an item of that same class.
	 */
	@Override
	@SuppressWarnings("SimplifiableIfStatement")
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AddToCartRequestBody that = (AddToCartRequestBody) o;

		if (getCartItem() != null ? !getCartItem().equals(that.getCartItem()) : that.getCartItem() != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return getCartItem() != null ? getCartItem().hashCode() : 0;
	}

	@Override
	public String toString() {
		return "AddToCartRequestBody{" +
				 "cartItem=" + cartItem +
				'}';
	}

}
