/*
 * Collects the properties of one group type under a two-digit code and builds a StatistiqueSummary
 * for each ACHAT_SS_CTG property whose preference id starts with that code, all in the
 * constructor.
 */
package app.statistics;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyGroup implements Serializable {
    private final List<IxneLix.Property2> matchingProperties = new ArrayList<>();

    private final String code;
    private final List<StatistiqueSummary> subgroups = new ArrayList<>();

    public PropertyGroup(final String code, final String groupType, final List<IxneLix.Property2> properties) {
        this.code = code;

        for (final var p : properties) {

            // groupType must be non-null, and a property with a null group type never matches.
            if (groupType.equals(p.getGroupType())) {
                matchingProperties.add(p);
            }

            // Any property with a group type needs a preference id, since startsWith runs before
            // the ACHAT_SS_CTG check; e.g. code "06" matches id "0612".
            if ((p.getGroupType() != null) && p.getPreferenceId().startsWith(code) && "ACHAT_SS_CTG".equals(p.getGroupType())) {
                this.subgroups.add(new StatistiqueSummary(properties, p.getPreferenceId()));
            }
        }
    }

    public String getCode() {
        return code;
    }

    /**
     * Builds a new list on each call, in ascending presentation order.
     */
    public List<String> getPreferenceIds() {
        return Stream.of(matchingProperties)
                .sortBy(IxneLix.Property2::getPresentationOrder)
                .map(IxneLix.Property2::getPreferenceId)
                .toList();
    }

    public List<StatistiqueSummary> getSubgroups() {
        return subgroups;
    }
}
