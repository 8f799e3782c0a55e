package app.navigation2;

import java.io.Serializable;

/**
 * Each constant's name() is the fragment tag in MainFragmentContainer, so renaming a constant changes
 * which fragment is found.
 */
public enum MainSection implements Serializable {
    SECTION_HOME,
    SECTION_SEARCH,
    SECTION_MY_OFFERS,
    SECTION_STORE_LOCATOR,
    SECTION_PURCHASE_PROFILE,
    SECTION_PURCHASE_HISTORY,
    SECTION_SCAN;
}
