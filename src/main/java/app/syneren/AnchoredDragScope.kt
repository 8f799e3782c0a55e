package app.syneren

/** Receives the offsets of an anchored drag. */
internal interface AnchoredDragScope {

    /**
     * Moves to a new offset.
     *
     * @param newOffset the new offset value.
     * @param lastKnownVelocity the last known drag velocity.
     */
    fun dragTo(newOffset: Float, lastKnownVelocity: Float = 0f)
}
