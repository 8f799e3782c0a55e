/*
 * Reports a serial queue and hands each task to a newly created MainThreadScheduler instance.
 */
package app.core2

import app.task.MainThreadScheduler
import app.task.Task
import user.profile.ProfileSource

class JobQueueAdapter : ProfileSource {
    override fun isSerial(): Boolean {
        return true
    }

    override fun enqueue(queueTask: Task) {
        MainThreadScheduler.newInstance().enqueue(queueTask)
    }
}
