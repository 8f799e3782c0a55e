package app.member

/**
 * Held in InspireData.dalleLiaState. NONE is a separate value from DEACTIVATED.
 */
enum class DalleLiaState {
    NONE, ACTIVATED, DEACTIVATED
}
