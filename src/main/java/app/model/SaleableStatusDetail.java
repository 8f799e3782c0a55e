/*
 * Holds one saleable-status entry, with a quantity and an availability flag, exposed through
 * LotteryWindow as getLimit and isActive. complete fills any null field with a default and
 * validate rejects any that are still null, so complete runs before validate. The nested builder
 * creates an empty instance, collects values, and runs complete in build. Equality and the hash
 * code cover both fields, and equals requires exactly this class.
 */
package app.model;

import app.validation.ValidationException;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.IntegerAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lombok.Setter;

@Setter
public class SaleableStatusDetail implements LotteryWindow {

	Integer qty;
	Boolean isAvailable;

	public SaleableStatusDetail(LotteryWindow window) {
		this();
		copyFrom(window);
	}

	/**
	 * Package-private, so code in other packages uses builder() or the copy constructor.
	 */
	SaleableStatusDetail() {
	}

	/**
	 * build returns the wrapped instance after complete, so any field left unset comes out with
	 * its default, and later setter calls change that same returned object.
	 */
	public static class SaleableStatusDetailBuilder {
		private final SaleableStatusDetail product;

		public SaleableStatusDetailBuilder() {
			product = new SaleableStatusDetail();
		}

		public SaleableStatusDetailBuilder(LotteryWindow specification) {
			product = new SaleableStatusDetail(specification);
		}

		public SaleableStatusDetail build() {
			return product.complete();
		}

		public SaleableStatusDetailBuilder isAvailable(Boolean isAvailable) {
			product.setIsAvailable(isAvailable);
			return this;
		}

		public SaleableStatusDetailBuilder qty(Integer qty) {
			product.setQty(qty);
			return this;
		}
	}

	public static SaleableStatusDetailBuilder builder() {
		return new SaleableStatusDetailBuilder();
	}

	/**
	 * Copies both wrapper values without filling defaults, so a null limit stays null until
	 * complete runs. It throws a NullPointerException when window is null.
	 */
	public void copyFrom(LotteryWindow window) {
		qty = window.getLimit();
		isAvailable = window.isActive();
	}

	@Override
	public Integer getLimit() {
		return qty;
	}

	@Override
	public Boolean isActive() {
		return isAvailable;
	}

	/**
	 * Fills missing values with their defaults (0 and false).
	 */
	public SaleableStatusDetail complete() {
		if (getLimit() == null) {
			// The default is produced by passing a one-entry map {"value": 0} to
			// IntegerAdapter.read, and the boolean default below is built the same way with
			// BooleanAdapter.
			Map map = MapBuilder.<String, Object>builder().put("value", 0).build();
			setQty(new IntegerAdapter().read(Integer.class, map));
		}
		if (isActive() == null) {
			Map map = MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build();
			setIsAvailable(new BooleanAdapter().read(Boolean.class, map));
		}
		return this;
	}

	/**
	 * Throws if a required field is missing.
	 */
	public LotteryWindow validate() {
		// Both fields are required. After complete, both have been given values, so this check
		// fails only if an adapter returned null.
		List<String> missingFields = new ArrayList<>();
		if (getLimit() == null) {
			missingFields.add("qty");
		}
		if (isActive() == null) {
			missingFields.add("isAvailable");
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
		if (o != null && getClass() == o.getClass()) {
			LotteryWindow other = (LotteryWindow) o;
			if (getLimit() != null ? !getLimit().equals(other.getLimit()) : other.getLimit() != null) {
				return false;
			}
			if (isActive() != null ? !isActive().equals(other.isActive()) : other.isActive() != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Matches equals. A detail with qty 0 and isAvailable false hashes to 0 * 31 +
		// Boolean.FALSE.hashCode(), which is 1237.
		return (getLimit() != null ? getLimit().hashCode() : 0) * 31 + (isActive() != null ? isActive().hashCode() : 0);
	}

	@Override
	public String toString() {
		return "SaleableStatusDetail{qty=" + qty + ", isAvailable=" + isAvailable + "}";
	}

}
