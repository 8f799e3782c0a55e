/*
 * Lists the Inspire signup flows; signupFlowTag maps each one to a string tag.
 */
package app.member

enum class InspireSignupFlow {
    SIGN_INSPIRE_AFTER_SAQ,
    SIGN_INSPIRE_EXISTING,
    SIGN_INSPIRE_NEW,
    SIGNUP_INSPIRE,
}
