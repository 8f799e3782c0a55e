/*
 * Builds Crashlytics ProcessDetails records for the processes of this app. getRunningProcesses
 * asks ActivityManager for the running app processes and keeps those with the application's uid.
 * In that list, a process is marked default when its name equals the application's process name.
 * getCurrentProcessInfo looks up the calling pid in that list. If the pid is absent, it builds a
 * record from the platform-reported name with importance 0 and default false.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessHelper {

    /**
     * Passes the values straight through, so isDefaultProcess is always false.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessDetails {
        return buildProcessInfo(processName, pid, importance)
    }

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails =
        ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing service or a null list gives an empty result instead of an error.
        val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningAppProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
            .map {
                ProcessDetails.builder()
                    .setProcessName(it.processName)
                    .setPid(it.pid)
                    .setImportance(it.importance)
                    .setDefaultProcess(it.processName == myProcessName)
                    .build()
            }
    }

    fun getCurrentProcessInfo(context: Context): ProcessDetails {
        val pid = Process.myPid()

        // A fallback record is also used when the pid is not among the same-uid processes.
        return getRunningProcesses(context).find { it.pid == pid }
            ?: buildProcessInfo(
                processName = getCurrentProcessName(),
                pid = pid,
            )
    }

    private fun getCurrentProcessName(): String {
        return when {
            // This test is strictly greater than, so API 33 itself takes the
            // Application.getProcessName branch.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                Process.myProcessName()
            }

            // API 28 up to 33 uses Application.getProcessName, and older versions get an empty
            // name.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName() ?: ""
            }

            else -> {
                ""
            }
        }
    }
}
