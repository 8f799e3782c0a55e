/*
 * Collapses a flat list of sales-statistic entries into one summary for a single statistic code.
 * The constructor keeps only entries whose group type is set and whose preference id equals the
 * given id. It then routes each kept entry by group type: sugar, purchase and average-price
 * entries fill single text fields, while country and past entries collect in lists that the
 * getters expose.
 */
package app.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatistiqueSummary implements Serializable {

    private String label = null;
    private String achats = null;
    private String prixMoyen = null;
    private String sucre = null;
    private String achatTable = null;
    private String achatCode = null;
    private final List<IxneLix.Property2> paysStatistiques = new ArrayList<IxneLix.Property2>();
    private final List<IxneLix.Property2> passStatistiques = new ArrayList<IxneLix.Property2>();

    public StatistiqueSummary(List<IxneLix.Property2> Property2, String secondaryPreferenceId) {
        for (IxneLix.Property2 StatSubCatGroupBean : Property2) {
            // The group type is tested for null first, so the switch never receives null, which
            // would throw NullPointerException. Each matching entry overwrites label, so the last
            // match supplies it. For example, matches in the order SUCRE_SS_CTG then
            // PRIX_MOYEN_SS_CTG leave the second entry's description. A group type not listed
            // below only updates label.
            if (StatSubCatGroupBean.getGroupType() != null && StatSubCatGroupBean.getPreferenceId().equals(secondaryPreferenceId)) {
                label = StatSubCatGroupBean.getDescription();
                switch (StatSubCatGroupBean.getGroupType()) {
                    case "SUCRE_SS_CTG":
                        // Joins value and unit with one space, so value 12 and unit g give "12 g".
                        // A null part prints as "null".
                        sucre = String.format("%s %s", StatSubCatGroupBean.value(), StatSubCatGroupBean.getValueType());
                        break;
                    case "ACHAT_SS_CTG":
                        achats = StatSubCatGroupBean.value();
                        achatTable = StatSubCatGroupBean.getTableName();
                        achatCode = StatSubCatGroupBean.getPreferenceId();
                        break;
                    case "PAST_SS_CTG":
                        passStatistiques.add(StatSubCatGroupBean);
                        break;
                    case "PAYS_SS_CTG":
                        paysStatistiques.add(StatSubCatGroupBean);
                        break;
                    case "PRIX_MOYEN_SS_CTG":
                        prixMoyen = StatSubCatGroupBean.value();
                        break;
                }
            }
        }
    }

    public List<IxneLix.Property2> getPassStatistiques() {
        return passStatistiques;
    }

    public String getPrixMoyen() {
        return prixMoyen;
    }

    public List<IxneLix.Property2> getPaysStatistiques() {
        return paysStatistiques;
    }

    public String getAchats() {
        return achats;
    }

    public String getLabel() {
        return label;
    }

    public String getSucre() {
        return sucre;
    }

    public String getAchatCode() {
        return achatCode;
    }
}
