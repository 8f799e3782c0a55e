/*
 * Converts nullable status enums from the model and profile layers into the member layer's
 * equivalents, one constant to the same-named constant. Each when lists every constant plus null
 * and has no else, so a constant added to a source type does not compile until it is mapped.
 */
package app.bridges

import app.member.FetchState as FetchStatus
import app.member.DalleLiaState
import app.member.InspireMemberStatus
import app.member.LoginState as LoginStatus
import app.model4.CouponState
import app.model4.FetchState
import user.profile.LoginState
import user.profile.MembershipStatus

internal fun FetchState?.toFetchStatus(): FetchStatus = when (this) {
    FetchState.NONE -> FetchStatus.NONE
    FetchState.FETCHING -> FetchStatus.FETCHING
    FetchState.FETCHED -> FetchStatus.FETCHED
    null -> FetchStatus.NONE
}

internal fun CouponState?.toActivationStatus(): DalleLiaState = when (this) {
    CouponState.NONE -> DalleLiaState.NONE
    CouponState.ACTIVATED -> DalleLiaState.ACTIVATED
    CouponState.DEACTIVATED -> DalleLiaState.DEACTIVATED
    null -> DalleLiaState.NONE
}

internal fun MembershipStatus?.toMembershipStatus(): InspireMemberStatus = when (this) {
    MembershipStatus.INITIE -> InspireMemberStatus.INITIE
    MembershipStatus.INSCRIT -> InspireMemberStatus.INSCRIT
    MembershipStatus.DESACTIVE -> InspireMemberStatus.DESACTIVE
    MembershipStatus.FERME -> InspireMemberStatus.FERME
    MembershipStatus.NON_CONNECTE -> InspireMemberStatus.NON_CONNECTE
    MembershipStatus.NON_MEMBRE -> InspireMemberStatus.NON_MEMBRE
    // A missing status counts as not a member. A null login state becomes NOT_LOGGED_IN, and a
    // null fetch or coupon state becomes NONE.
    null -> InspireMemberStatus.NON_MEMBRE
}

internal fun LoginState?.toLoginStatus(): LoginStatus = when (this) {
    LoginState.LOGGED_IN -> LoginStatus.LOGGED_IN
    LoginState.NOT_LOGGED_IN -> LoginStatus.NOT_LOGGED_IN
    null -> LoginStatus.NOT_LOGGED_IN
}
