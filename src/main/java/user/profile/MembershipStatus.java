/*
 * Membership states, each exposing through getKey a KeyedEnum key spelled exactly like its
 * constant name.
 */
package user.profile;

import keyed.KeyedEnum;

public enum MembershipStatus implements KeyedEnum {
    INITIE("INITIE"),
    INSCRIT("INSCRIT"),
    DESACTIVE("DESACTIVE"),
    FERME("FERME"),
    NON_MEMBRE("NON_MEMBRE"),
    NON_CONNECTE("NON_CONNECTE"),
    ;

    private final String key;

    MembershipStatus(final String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
