package clock

import app.time2.SystemClockSource
import kronos.TimeSource

/** The device clock, the fallback of the network clock. */
object SystemTimeSource : TimeSource by SystemClockSource()
