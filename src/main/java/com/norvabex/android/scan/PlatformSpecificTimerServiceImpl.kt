/*
 * Runs a Timer callback once after a delay using an AlarmManager wake-up alarm whose broadcast
 * comes back to this receiver class. schedule clears any earlier timer, stores the callback in the
 * companion field and sets the alarm, and onReceive runs whatever callback is stored then. The
 * companion field is shared because the system delivers the broadcast to a receiver instance it
 * creates itself. A single callback slot means only one timer is pending at a time.
 */
package com.norvabex.android.scan

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar
import timer.Timer
import timer.TimerCallback

class PlatformSpecificTimerServiceImpl(
    private var context: Context? = null
) : BroadcastReceiver(), Timer {

    override fun cancel() {
        pendingCallback = null
        context?.let {
            val intent = Intent(it, PlatformSpecificTimerServiceImpl::class.java)
            // The intent and requestCode match the ones used in schedule, so AlarmManager finds
            // and drops that same alarm.
            val pendingIntent = PendingIntent.getBroadcast(it, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
            (it.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        pendingCallback?.run()
    }

    override fun schedule(callback: TimerCallback, delayMs: Long) {
        // Clearing first keeps an older alarm from running the new callback.
        cancel()

        // With no context, nothing is scheduled and the callback stays null, since cancel just
        // cleared it.
        context?.let {
            pendingCallback = callback

            // The wake time is wall-clock now plus delayMs, which suits RTC_WAKEUP. For example,
            // 5000 gives five seconds from now.
            val wakeTime = Calendar.getInstance().apply {
                add(Calendar.MILLISECOND, delayMs.toInt())
            }

            val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(it, PlatformSpecificTimerServiceImpl::class.java)
            val pendingIntent = PendingIntent.getBroadcast(it, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)

            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                wakeTime.timeInMillis,
                pendingIntent
            )
        }
    }

    private val requestCode = 254

    companion object {
        // Shared so the receiver instance created by the system can reach the callback.
        private var pendingCallback: TimerCallback? = null
    }
}
