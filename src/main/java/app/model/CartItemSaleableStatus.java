/*
 * A mutable DualModel that holds an online and an in-store LotteryWindow and acts as its own
 * builder. Setters fill it, toBuilder returns the same instance, and build checks that both values
 * are present before returning it. copyFrom wraps each non-null source value in a new
 * SaleableStatusDetail instead of keeping the source's reference.
 */
package app.model;

import app.util2.StringUtils;
import app.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class CartItemSaleableStatus extends DualModel {
	LotteryWindow onlineSaleableStatus;

	LotteryWindow inStoreSaleableStatus;

	/**
	 * Runs the no-arg constructor and then copyFrom, so copy must not be null.
	 */
	public CartItemSaleableStatus(DualModel copy) {
		this();
		copyFrom(copy);
	}

	public void setInStoreSaleableStatus(LotteryWindow inStoreSaleableStatus) {
		this.inStoreSaleableStatus = inStoreSaleableStatus;
	}

	public void setOnlineSaleableStatus(LotteryWindow onlineSaleableStatus) {
		this.onlineSaleableStatus = onlineSaleableStatus;
	}

	@Override
	public LotteryWindow getInStoreSaleableStatus() {
		return inStoreSaleableStatus;
	}

	@Override
	public LotteryWindow getOnlineSaleableStatus() {
		return onlineSaleableStatus;
	}

	/**
	 * No new object is made, so edits through the builder also change this instance.
	 */
	public CartItemSaleableStatus toBuilder() {
		return this;
	}

	// Fails when either status is still unset.
	public DualModel build() {
		// Both names are collected before the throw, so the message lists every gap, e.g. "Null
		// nonnull fields: onlineSaleableStatus, inStoreSaleableStatus" when neither is set.
		List<String> missing = new ArrayList<String>();
		if (this.getOnlineSaleableStatus() == null)
			missing.add("onlineSaleableStatus");
		if (this.getInStoreSaleableStatus() == null)
			missing.add("inStoreSaleableStatus");
		if (!missing.isEmpty()) {
			throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
		}
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Only an exact class match can be equal, so another DualModel implementation with the
		// same values is not equal.
		if (o == null || getClass() != o.getClass()) return false;
		final DualModel other = (DualModel) o;
		if (this.getOnlineSaleableStatus() != null ? !this.getOnlineSaleableStatus().equals(other.getOnlineSaleableStatus()) : other.getOnlineSaleableStatus() != null) return false;
		if (this.getInStoreSaleableStatus() != null ? !this.getInStoreSaleableStatus().equals(other.getInStoreSaleableStatus()) : other.getInStoreSaleableStatus() != null) return false;
		return true;
	}

	public void copyFrom(DualModel copy) {
		this.onlineSaleableStatus = copy.getOnlineSaleableStatus() == null ? null : new SaleableStatusDetail(copy.getOnlineSaleableStatus());
		this.inStoreSaleableStatus = copy.getInStoreSaleableStatus() == null ? null : new SaleableStatusDetail(copy.getInStoreSaleableStatus());
	}

	@Override
	public int hashCode() {
		// With online hash h1 and in-store hash h2 the result is 31*h1 + h2, and 0 when both are
		// null, which matches equals.
		int result = 0;
		result = 31 * result + (this.getOnlineSaleableStatus() != null ? this.getOnlineSaleableStatus().hashCode() : 0);
		result = 31 * result + (this.getInStoreSaleableStatus() != null ? this.getInStoreSaleableStatus().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "CartItemSaleableStatus{" +
			"onlineSaleableStatus=" + onlineSaleableStatus +
			", inStoreSaleableStatus=" + inStoreSaleableStatus +
			"}";
	}


	/**
	 * Package-private, so outside callers create instances through the copy constructor.
	 */
	CartItemSaleableStatus() {
	}
}
