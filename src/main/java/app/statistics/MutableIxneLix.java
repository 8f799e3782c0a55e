/*
 * Mutable implementation of IxneLix whose nested classes mirror Property2, Results and Segment
 * with plain fields, setters and field-based equality. The copy constructors and copyFrom methods
 * make deep copies: MutableIxneLix copies its results into MutableResults, which copies each
 * property and segment into MutableProperty and MutableSegment, so editing a copy leaves the
 * source untouched. IxneLixBuilder wraps one instance and sets its three fields through chained
 * calls. Only the nested classes define value equality; the outer class keeps IxneLix's identity
 * equality.
 */
package app.statistics;

import app.model.Identified;
import app.model.WarningImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable form of IxneLix; equals and hashCode stay identity-based, inherited as final
 * from the parent.
 */
public class MutableIxneLix extends IxneLix {
	/**
	 * Package-private, so other classes in app.statistics can read and write these directly as
	 * well as through the setters.
	 */
	String codeRetour;
	IxneLix.Results result;
	Identified warning;

	/**
	 * Runs the empty constructor and then copyFrom, so it follows copyFrom's null handling.
	 */
	public MutableIxneLix(final IxneLix original) {
		this();

		copyFrom(original);

	}

	/**
	 * Returns this instance itself, not a copy; IxneLixBuilder.build relies on that.
	 */
	public MutableIxneLix asProfile() {
		return this;
	}

	/**
	 * The code string is shared, the result becomes a new MutableResults and the warning a new
	 * WarningImpl; a null result or warning stays null, while the argument itself must not be
	 * null.
	 */
	public void copyFrom(IxneLix ixneLix) {
		this.codeRetour = ixneLix.getCodeRetour();
		// Copying instead of sharing keeps later setters on either object's nested results from
		// reaching the other.
		this.result = ixneLix.getResult() == null ? null : new MutableResults(ixneLix.getResult());
		this.warning = ixneLix.getWarning() != null ? new WarningImpl(ixneLix.getWarning()) : null;
	}

	public void setCodeRetour(final String codeRetour) {
		this.codeRetour = codeRetour;
	}
	@Override
	public String getCodeRetour() {
		return this.codeRetour;
	}

	@Override
	public String toString() {
		// Labels the result "resultat", so log output uses that name rather than the field name.
		return "IxneLix{"
				+ "codeRetour=" + codeRetour
				+ ", resultat=" + result
				+ ", warning=" + warning
				+ '}';
	}
	@Override
	public Identified getWarning() {
		return this.warning;
	}

	@Override
	public Results getResult() {
		return this.result;
	}

	public void setResult(final IxneLix.Results result) {
		this.result = result;
	}

	public void setWarning(Identified warning) {
		this.warning = warning;
	}

	public MutableIxneLix() {
	}

	/**
	 * Field-backed Property2 whose equals and hashCode cover all eight fields, so two copies made
	 * from the same property compare equal.
	 */
	public static class MutableProperty extends IxneLix.Property2 {

		String groupType;
		String preferenceId;
		String secondaryPreferenceId;
		String tableName;
		String valueType;
		String value;
		int presentationOrder;
		String description;

		public MutableProperty(final IxneLix.Property2 original) {
			this();

			copyFrom(original);

		}

		public MutableProperty self() {
			return this;
		}

		public void setGroupType(final String groupType) {
			this.groupType = groupType;
		}
		@Override
		public String getGroupType() {
			return this.groupType;
		}

		public void setPreferenceId(final String preferenceId) {
			this.preferenceId = preferenceId;
		}
		@Override
		public String getPreferenceId() {
			return this.preferenceId;
		}
		@Override
		public String getValueType() {
			return this.valueType;
		}

		public void setDescription(final String description) {
			this.description = description;
		}
		@Override
		public String getDescription() {
			return this.description;
		}

		public void setSecondaryPreferenceId(final String secondaryPreferenceId) {
			this.secondaryPreferenceId = secondaryPreferenceId;
		}
		@Override
		public String getSecondaryPreferenceId() {
			return this.secondaryPreferenceId;
		}

		/**
		 * Overwrites every field from the source, reading the value through value(); the source
		 * must not be null.
		 */
		public void copyFrom(IxneLix.Property2 property) {
			this.groupType = property.getGroupType();
			this.preferenceId = property.getPreferenceId();
			this.secondaryPreferenceId = property.getSecondaryPreferenceId();
			this.tableName = property.getTableName();
			this.valueType = property.getValueType();
			this.value = property.value();
			this.presentationOrder = property.getPresentationOrder();
			this.description = property.getDescription();
		}

		public void setTableName(final String tableName) {
			this.tableName = tableName;
		}
		@Override
		public String getTableName() {
			return this.tableName;
		}

		public void setValueType(final String valueType) {
			this.valueType = valueType;
		}
		public void setValue(final String value) {
			this.value = value;
		}
		@Override
		public String value() {
			return this.value;
		}

		public void setPresentationOrder(final int presentationOrder) {
			this.presentationOrder = presentationOrder;
		}
		@Override
		public int getPresentationOrder() {
			return this.presentationOrder;
		}
		@Override
		public boolean equals(final java.lang.Object other) {
			if (this == other) {
				return true;
			}

			// The getClass check means a MutableProperty never equals another Property2
			// implementation even with identical fields, which keeps equals symmetric.
			if ((other == null) || (getClass() != other.getClass())) {
				return false;
			}

			final IxneLix.Property2 target = (IxneLix.Property2) other;

			// Each string field is compared null-safely: two nulls match, a null and a non-null do
			// not.
			if (getGroupType() != null ? !getGroupType().equals(target.getGroupType()) : target.getGroupType() != null) {
				return false;
			}

			if (getPreferenceId() != null ? !getPreferenceId().equals(target.getPreferenceId()) : target.getPreferenceId() != null) {
				return false;
			}

			if (getSecondaryPreferenceId() != null ? !getSecondaryPreferenceId().equals(target.getSecondaryPreferenceId()) : target.getSecondaryPreferenceId() != null) {
				return false;
			}

			if (getTableName() != null ? !getTableName().equals(target.getTableName()) : target.getTableName() != null) {
				return false;
			}

			if (getValueType() != null ? !getValueType().equals(target.getValueType()) : target.getValueType() != null) {
				return false;
			}

			if (value() != null ? !value().equals(target.value()) : target.value() != null) {
				return false;
			}

			if (getPresentationOrder() != target.getPresentationOrder()) {
				return false;
			}

			if (getDescription() != null ? !getDescription().equals(target.getDescription()) : target.getDescription() != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			// Combines fields in the same order as equals with multiplier 31; e.g. all strings
			// null and order 1 stays 0 through value, becomes 1 after the order, then 31 after
			// description.
			int result = 0;

			result = (31 * result) + (getGroupType() != null ? getGroupType().hashCode() : 0);
			result = (31 * result) + (getPreferenceId() != null ? getPreferenceId().hashCode() : 0);
			result = (31 * result) + (getSecondaryPreferenceId() != null ? getSecondaryPreferenceId().hashCode() : 0);
			result = (31 * result) + (getTableName() != null ? getTableName().hashCode() : 0);
			result = (31 * result) + (getValueType() != null ? getValueType().hashCode() : 0);
			result = (31 * result) + (value() != null ? value().hashCode() : 0);
			result = (31 * result) + Integer.valueOf(getPresentationOrder()).hashCode();
			result = (31 * result) + (getDescription() != null ? getDescription().hashCode() : 0);

			return result;
		}

		@Override
		public String toString() {
			return "Property{"
					+ "groupType=" + groupType
					+ ", preferenceId=" + preferenceId
					+ ", secondaryPreferenceId=" + secondaryPreferenceId
					+ ", tableName=" + tableName
					+ ", valueType=" + valueType
					+ ", value=" + value
					+ ", presentationOrder=" + presentationOrder
					+ ", description=" + description
					+ '}';
		}

		public MutableProperty() {
		}
	}

	/**
	 * Field-backed Results whose equals compares the property and segment lists with List.equals,
	 * which relies on the element classes' field-based equality.
	 */
	public static class MutableResults implements IxneLix.Results {

		int idClientSAQ;
		String statisticsTimestamp;
		List<IxneLix.Property2> salesStatistics;
		List<IxneLix.Segment> segments;

		public MutableResults(final IxneLix.Results original) {
			this();

			copyFrom(original);

		}

		public MutableResults self() {
			return this;
		}

		/**
		 * A null list stays null and a null element stays null; every other element becomes a new
		 * MutableProperty, so the copy shares no property objects with the source.
		 */
		private List<IxneLix.Property2> copyProperties(List<IxneLix.Property2> original) {
			if (original == null) {
				return null;
			}

			List<IxneLix.Property2> target = new ArrayList<>();

			for (var s : original) {
				target.add(s == null ? null : new MutableProperty(s));
			}

			return target;
		}

		/**
		 * Same rules as copyProperties, applied to segments with MutableSegment.
		 */
		private List<IxneLix.Segment> copySegments(List<IxneLix.Segment> original) {
			if (original == null) {
				return null;
			}

			List<IxneLix.Segment> target = new ArrayList<>();

			for (var s : original) {
				target.add(s == null ? null : new MutableSegment(s));
			}

			return target;
		}

		public void setIdClientSAQ(final int idClientSAQ) {
			this.idClientSAQ = idClientSAQ;
		}
		@Override
		public int getIdClientSAQ() {
			return this.idClientSAQ;
		}

		public void setStatisticsTimestamp(final String statisticsTimestamp) {
			this.statisticsTimestamp = statisticsTimestamp;
		}
		@Override
		public String getStatisticsTimestamp() {
			return this.statisticsTimestamp;
		}

		/**
		 * Stores the given list itself, unlike copyFrom, which copies it.
		 */
		public void setSalesStatistics(final List<IxneLix.Property2> salesStatistics) {
			this.salesStatistics = salesStatistics;
		}
		@Override
		public List<IxneLix.Property2> getSalesStatistics() {
			return this.salesStatistics;
		}

		public void setSegments(final List<IxneLix.Segment> segments) {
			this.segments = segments;
		}
		@Override
		public List<IxneLix.Segment> getSegments() {
			return this.segments;
		}

		/**
		 * Overwrites all four fields, copying the lists element by element through the helpers
		 * above.
		 */
		public void copyFrom(IxneLix.Results results) {
			this.idClientSAQ = results.getIdClientSAQ();
			this.statisticsTimestamp = results.getStatisticsTimestamp();
			this.salesStatistics = copyProperties(results.getSalesStatistics());
			this.segments = copySegments(results.getSegments());
		}
		@Override
		public boolean equals(final java.lang.Object other) {
			if (this == other) {
				return true;
			}

			if ((other == null) || (getClass() != other.getClass())) {
				return false;
			}

			final IxneLix.Results target = (IxneLix.Results) other;

			if (getIdClientSAQ() != target.getIdClientSAQ()) {
				return false;
			}

			if (getStatisticsTimestamp() != null ? !getStatisticsTimestamp().equals(target.getStatisticsTimestamp()) : target.getStatisticsTimestamp() != null) {
				return false;
			}

			// List.equals needs the same size and pairwise equal elements in order, so reordered
			// statistics make two results unequal.
			if (getSalesStatistics() != null ? !getSalesStatistics().equals(target.getSalesStatistics()) : target.getSalesStatistics() != null) {
				return false;
			}

			if (getSegments() != null ? !getSegments().equals(target.getSegments()) : target.getSegments() != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			// Hashes the same fields as equals so equal results hash alike; list hashes come from
			// List.hashCode over the elements.
			int result = 0;

			result = (31 * result) + Integer.valueOf(getIdClientSAQ()).hashCode();
			result = (31 * result) + (getStatisticsTimestamp() != null ? getStatisticsTimestamp().hashCode() : 0);
			result = (31 * result) + (getSalesStatistics() != null ? getSalesStatistics().hashCode() : 0);
			result = (31 * result) + (getSegments() != null ? getSegments().hashCode() : 0);

			return result;
		}

		@Override
		public String toString() {
			// Labels use tsProductionStatistiques, statistiquesVente and segmentsClient instead of
			// the field names.
			return "Results{"
					+ "idClientSAQ=" + idClientSAQ
					+ ", tsProductionStatistiques=" + statisticsTimestamp
					+ ", statistiquesVente=" + salesStatistics
					+ ", segmentsClient=" + segments
					+ '}';
		}

		public MutableResults() {
		}
	}

	/**
	 * Field-backed Segment with value equality on its id and its two strings.
	 */
	public static class MutableSegment implements IxneLix.Segment {

		int idClientSAQ;
		String segmentCode;
		String segmentDescription;

		public MutableSegment(final IxneLix.Segment original) {
			this();

			copyFrom(original);

		}

		public MutableSegment self() {
			return this;
		}
		@Override
		public int getIdClientSAQ() {
			return this.idClientSAQ;
		}

		public void setIdClientSAQ(final int idClientSAQ) {
			this.idClientSAQ = idClientSAQ;
		}

		public void setSegmentCode(final String segmentCode) {
			this.segmentCode = segmentCode;
		}
		@Override
		public String getSegmentCode() {
			return this.segmentCode;
		}

		public void setSegmentDescription(final String segmentDescription) {
			this.segmentDescription = segmentDescription;
		}
		@Override
		public String getSegmentDescription() {
			return this.segmentDescription;
		}

		public void copyFrom(IxneLix.Segment segment) {
			this.idClientSAQ = segment.getIdClientSAQ();
			this.segmentCode = segment.getSegmentCode();
			this.segmentDescription = segment.getSegmentDescription();
		}
		@Override
		public boolean equals(final java.lang.Object other) {
			if (this == other) {
				return true;
			}

			// Same getClass rule as MutableProperty: only another MutableSegment can be equal.
			if ((other == null) || (getClass() != other.getClass())) {
				return false;
			}

			final IxneLix.Segment target = (IxneLix.Segment) other;

			if (getIdClientSAQ() != target.getIdClientSAQ()) {
				return false;
			}

			if (getSegmentCode() != null ? !getSegmentCode().equals(target.getSegmentCode()) : target.getSegmentCode() != null) {
				return false;
			}

			if (getSegmentDescription() != null ? !getSegmentDescription().equals(target.getSegmentDescription()) : target.getSegmentDescription() != null) {
				return false;
			}

			return true;
		}

		@Override
		public int hashCode() {
			int result = 0;

			// E.g. id 1 with both strings null: 0 becomes 1, then 31, then 961.
			result = (31 * result) + Integer.valueOf(getIdClientSAQ()).hashCode();
			result = (31 * result) + (getSegmentCode() != null ? getSegmentCode().hashCode() : 0);
			result = (31 * result) + (getSegmentDescription() != null ? getSegmentDescription().hashCode() : 0);

			return result;
		}

		@Override
		public String toString() {
			return "Segment{"
					+ "idClientSAQ=" + idClientSAQ
					+ ", segmentCode=" + segmentCode
					+ ", segmentDescription=" + segmentDescription
					+ '}';
		}

		public MutableSegment() {
		}
	}

	/**
	 * Builds one MutableIxneLix in place; the no-arg form starts with every field null.
	 */
	public static class IxneLixBuilder {
		/**
		 * The single instance that every setter call mutates and build returns.
		 */
		private final MutableIxneLix ixneLix;

		/**
		 * Starts from a deep copy of the given IxneLix, so building never alters the source.
		 */
		public IxneLixBuilder(final IxneLix ixneLix) {
			this.ixneLix = new MutableIxneLix(ixneLix);
		}

		public IxneLixBuilder() {
			ixneLix = new MutableIxneLix();
		}

		/**
		 * Returns the same object on every call, so a later codeRetour, result or warning call
		 * also changes instances already built.
		 */
		public MutableIxneLix build() {
			return ixneLix.asProfile();
		}

		public IxneLixBuilder codeRetour(final String codeRetour) {
			ixneLix.setCodeRetour(codeRetour);
			return this;
		}

		/**
		 * Stores the given Results as is; only the copy constructor copies.
		 */
		public IxneLixBuilder result(final IxneLix.Results result) {
			ixneLix.setResult(result);
			return this;
		}

		public IxneLixBuilder warning(final Identified warning) {
			ixneLix.setWarning(warning);
			return this;
		}
	}
}
