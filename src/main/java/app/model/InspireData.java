/*
 * Mutable holder for five Registration values: login state, fetch state, membership status, coupon
 * state and DalleLiaInfoBase info. It can be filled through setters, by copying another
 * Registration, or through the nested builder. The builder wraps one instance and returns that
 * same object from build, so a with-call made after build still changes it. equals and hashCode
 * read the same five getters in the same order, so two objects that compare equal always hash
 * alike.
 */
package app.model;

import app.model4.CouponState;
import app.model4.FetchState;
import user.profile.LoginState;
import user.profile.MembershipStatus;

/**
 * Keeps the five Registration values under its own field names: getMode reads loginState, getStore
 * reads dataState, getStatus reads inspireMemberStatus, getSchedule reads dalleLiaState and
 * getOnline reads dalleLiaInfo.
 */
public class InspireData extends Registration {
	/**
	 * The no-arg constructor runs first, then copyFrom. copyFrom calls getters on source straight
	 * away, so a null source throws NullPointerException here.
	 */
	public InspireData(final Registration source) {
		this();
		copyFrom(source);
	}

	public void setDalleLiaInfo(final DalleLiaInfoBase dalleLiaInfo) {
		this.dalleLiaInfo = dalleLiaInfo;
	}

	@Override
	public LoginState getMode() {
		return loginState;
	}

	public void setDalleLiaState(final CouponState dalleLiaState) {
		this.dalleLiaState = dalleLiaState;
	}

	public void setInspireMemberStatus(final MembershipStatus inspireMemberStatus) {
		this.inspireMemberStatus = inspireMemberStatus;
	}

	@Override
	public FetchState getStore() {
		return dataState;
	}

	@Override
	public DalleLiaInfoBase getOnline() {
		return dalleLiaInfo;
	}

	@Override
	public CouponState getSchedule() {
		return dalleLiaState;
	}

	/**
	 * Returns this instance with no checks. build depends on it, so no field is validated or
	 * copied when building.
	 */
	public InspireData finish() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// The getClass comparison means an instance of a subclass never equals a plain
		// InspireData, even when all its values match.
		if (o == null || getClass() != o.getClass()) return false;

		final Registration that = (Registration)o;

		// Each check counts two nulls as equal and a null against a non-null as different. For
		// example, both getMode() null passes, and only one of them null returns false.
		if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) return false;
		if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) return false;
		if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) return false;
		if (getSchedule() != null ? !getSchedule().equals(that.getSchedule()) : that.getSchedule() != null)
			return false;
		if (getOnline() != null ? !getOnline().equals(that.getOnline()) : that.getOnline() != null) return false;

		return true;
	}

	/**
	 * The source must be non-null. The four state values are copied by reference. Card info is
	 * rebuilt with a new DalleLiaInfo, so this copy does not share it, and a null card info
	 * stays null.
	 */
	public void copyFrom(final Registration source) {
		this.loginState = source.getMode();
		this.dataState = source.getStore();
		this.inspireMemberStatus = source.getStatus();
		this.dalleLiaState = source.getSchedule();
		this.dalleLiaInfo = source.getOnline() == null ? null : new DalleLiaInfo(source.getOnline());
	}

	public void setLoginState(final LoginState loginState) {
		this.loginState = loginState;
	}

	@Override
	public MembershipStatus getStatus() {
		return inspireMemberStatus;
	}

	@Override
	public int hashCode() {
		// A null getter adds 0, so with all five null the result is 0. Each later value is added
		// after multiplying the running total by 31, so swapping two values usually changes the
		// hash.
		int result = getMode() != null ? getMode().hashCode() : 0;

		result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
		result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
		result = 31 * result + (getSchedule() != null ? getSchedule().hashCode() : 0);
		result = 31 * result + (getOnline() != null ? getOnline().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		// Prints the fields directly rather than through the getters, so overriding a getter does
		// not change this text.
		return "InspireData{" +
			"loginState=" + loginState +
			", dataState=" + dataState +
			", inspireMemberStatus=" + inspireMemberStatus +
			", dalleLiaState=" + dalleLiaState +
			", dalleLiaInfo=" + dalleLiaInfo +
			'}';
	}

	public void setDataState(final FetchState dataState) {
		this.dataState = dataState;
	}

	/**
	 * These fields are package-private, so other classes in app.model can change them without
	 * going through the setters.
	 */
	LoginState loginState;
	FetchState dataState;
	MembershipStatus inspireMemberStatus;
	CouponState dalleLiaState;
	DalleLiaInfoBase dalleLiaInfo;
	public InspireData() {
	}

	/**
	 * Holds one InspireData from construction onward. Calling build twice returns the same
	 * instance, not two copies.
	 */
	public static class InspireDataBuilder {
		final private InspireData data;

		public InspireDataBuilder() {
			this.data = new InspireData();
		}

		/**
		 * Starts from a copy of source made by copyFrom, so each with-call replaces only the value
		 * it names.
		 */
		public InspireDataBuilder(final Registration source) {
			this.data = new InspireData(source);
		}

		public InspireData build() {
			return data.finish();
		}

		public InspireDataBuilder withDataState(final FetchState dataState) {
			data.setDataState(dataState);
			return this;
		}

		public InspireDataBuilder withDalleLiaInfo(final DalleLiaInfoBase dalleLiaInfo) {
			data.setDalleLiaInfo(dalleLiaInfo);
			return this;
		}

		public InspireDataBuilder withDalleLiaState(final CouponState dalleLiaState) {
			data.setDalleLiaState(dalleLiaState);
			return this;
		}

		public InspireDataBuilder withInspireMemberStatus(final MembershipStatus inspireMemberStatus) {
			data.setInspireMemberStatus(inspireMemberStatus);
			return this;
		}

		public InspireDataBuilder withLoginState(final LoginState loginState) {
			data.setLoginState(loginState);
			return this;
		}
	}
}
