package app.syneren

import kotlin.coroutines.cancellation.CancellationException

/** Signals that an anchored drag has finished. */
internal class AnchoredDragFinishedSignal : CancellationException("Anchored drag finished")
