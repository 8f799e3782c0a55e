/*
 * Turns navigation sources and signup flows into fixed string tags. Each when is exhaustive, so
 * adding an enum constant will not compile until it has a tag.
 */
package app.member

/**
 * The tag is the constant name in lowercase with hyphens in place of underscores, so
 * FROM_MENU_PLUS gives from-menu-plus.
 */
fun NavigationSource.sourceTag(): String {
    return when (this) {
        NavigationSource.CONFIRMATION -> "confirmation"
        NavigationSource.FROM_CART -> "from-cart"
        NavigationSource.FROM_HOME -> "from-home"
        NavigationSource.FROM_LOGIN -> "from-login"
        NavigationSource.FROM_MENU_PLUS -> "from-menu-plus"
        NavigationSource.FROM_MY_ACCOUNT -> "from-my-account"
        NavigationSource.FROM_MY_OFFERS -> "from-my-offers"
    }
}

/**
 * These tags keep their underscores and are just the lowercased constant names.
 */
fun InspireSignupFlow.signupFlowTag(): String {
    return when (this) {
        InspireSignupFlow.SIGN_INSPIRE_AFTER_SAQ -> "sign_inspire_after_saq"
        InspireSignupFlow.SIGN_INSPIRE_EXISTING -> "sign_inspire_existing"
        InspireSignupFlow.SIGN_INSPIRE_NEW -> "sign_inspire_new"
        InspireSignupFlow.SIGNUP_INSPIRE -> "signup_inspire"
    }
}
