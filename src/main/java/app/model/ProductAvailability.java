/*
 * Describes whether a product can be sold and how much of it is in stock, exposed through the
 * generic ItemInfo accessors. Each field backs one accessor: sku is the label, saleable is
 * isRequired, availableOnline is isSelected, quantity and maxSaleQuantity are the minimum and
 * maximum quantities, and saleableStatus is the lottery state. Instances come from the copy
 * constructor, from the builder, or from the Lombok setters that the mapper calls. After the
 * setters, complete and then validate should run. The builder has methods for only four of the six
 * fields, so the two quantities are set through setters.
 */
package app.model;

import app.validation.ValidationException;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import lombok.Setter;

@Setter
public class ProductAvailability implements ItemInfo {

	String sku;

	boolean saleable;

	boolean availableOnline;

	Integer quantity;

	Integer maxSaleQuantity;

	/**
	 * When copied from another item, this field holds a new SaleableStatus built from that item's
	 * state, so the two items do not share the status object.
	 */
	LotteryState saleableStatus;

	public ProductAvailability(ItemInfo item) {
		this();
		copyFrom(item);
	}

	/**
	 * Package-private, so code in other packages creates instances through builder() or the copy
	 * constructor.
	 */
	ProductAvailability() {
	}

	public static ProductAvailabilityBuilder builder() {
		return new ProductAvailabilityBuilder();
	}

	/**
	 * Overwrites every field. It throws a NullPointerException when item is null.
	 */
	public void copyFrom(ItemInfo item) {
		sku = item.getLabel();
		saleable = item.isRequired();
		availableOnline = item.isSelected();
		quantity = item.getMinQuantity();
		maxSaleQuantity = item.getMaxQuantity();
		saleableStatus = item.getLotteryState() == null ? null : new SaleableStatus(item.getLotteryState());
	}

	@Override
	public LotteryState getLotteryState() {
		return saleableStatus;
	}

	@Override
	public String getLabel() {
		return sku;
	}

	@Override
	public boolean isRequired() {
		return saleable;
	}

	@Override
	public boolean isSelected() {
		return availableOnline;
	}

	@Override
	public Integer getMinQuantity() {
		return quantity;
	}

	@Override
	public Integer getMaxQuantity() {
		return maxSaleQuantity;
	}

	/**
	 * No defaults to fill in; returns this instance.
	 */
	public ProductAvailability complete() {
		return this;
	}

	/**
	 * Throws if a required field is missing.
	 */
	public ItemInfo validate() {
		// Only sku is required. The booleans cannot be null, and the quantities and the status are
		// optional.
		List<String> missingFields = new ArrayList<>();
		if (getLabel() == null) {
			missingFields.add("sku");
		}
		if (!missingFields.isEmpty()) {
			throw new ValidationException("Null nonnull fields: " + StringUtils.join(missingFields, ", "));
		}
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The class must match exactly, so a different ItemInfo implementation is never equal,
		// even when every value is the same.
		if (o != null && getClass() == o.getClass()) {
			ItemInfo other = (ItemInfo) o;
			if (getLabel() != null ? !getLabel().equals(other.getLabel()) : other.getLabel() != null) {
				return false;
			}
			if (isRequired() != other.isRequired()) {
				return false;
			}
			if (isSelected() != other.isSelected()) {
				return false;
			}
			if (getMinQuantity() != null ? !getMinQuantity().equals(other.getMinQuantity()) : other.getMinQuantity() != null) {
				return false;
			}
			if (getMaxQuantity() != null ? !getMaxQuantity().equals(other.getMaxQuantity()) : other.getMaxQuantity() != null) {
				return false;
			}
			if (getLotteryState() != null ? !getLotteryState().equals(other.getLotteryState()) : other.getLotteryState() != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each boolean adds 1 or 0. With no sku, saleable true and every other field false or
		// null, the result is 1 * 31^4, which is 923521.
		return (((((getLabel() != null ? getLabel().hashCode() : 0) * 31 + (isRequired() ? 1 : 0)) * 31
				+ (isSelected() ? 1 : 0)) * 31
				+ (getMinQuantity() != null ? getMinQuantity().hashCode() : 0)) * 31
				+ (getMaxQuantity() != null ? getMaxQuantity().hashCode() : 0)) * 31
				+ (getLotteryState() != null ? getLotteryState().hashCode() : 0);
	}

	@Override
	public String toString() {
		return "ProductAvailability{sku=" + sku + ", isSaleable=" + saleable + ", isAvailableOnline=" + availableOnline
				+ ", quantity=" + quantity + ", maxSaleQuantity=" + maxSaleQuantity + ", saleableStatus="
				+ String.valueOf(saleableStatus) + "}";
	}

	/**
	 * Wraps a single ProductAvailability. build returns that same object, so calling a setter
	 * method after build also changes the object that was already returned.
	 */
	public static class ProductAvailabilityBuilder {
		private final ProductAvailability product;

		public ProductAvailabilityBuilder() {
			product = new ProductAvailability();
		}

		/**
		 * Starts from a copy of the given item, so its quantities are kept even though the builder
		 * has no methods for them.
		 */
		public ProductAvailabilityBuilder(ItemInfo item) {
			product = new ProductAvailability(item);
		}

		public ProductAvailability build() {
			return product.complete();
		}

		public ProductAvailabilityBuilder availableOnline(boolean availableOnline) {
			product.setAvailableOnline(availableOnline);
			return this;
		}

		public ProductAvailabilityBuilder saleable(boolean saleable) {
			product.setSaleable(saleable);
			return this;
		}

		public ProductAvailabilityBuilder saleableStatus(LotteryState saleableStatus) {
			product.setSaleableStatus(saleableStatus);
			return this;
		}

		public ProductAvailabilityBuilder sku(String sku) {
			product.setSku(sku);
			return this;
		}
	}
}
