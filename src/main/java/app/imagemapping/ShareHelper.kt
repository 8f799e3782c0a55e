/*
 * Shows the system share sheet and reports the chosen target through a broadcast. The content type
 * and item id travel in an intent to ShareContentAnalyticsReceiver. That intent is wrapped in a
 * PendingIntent whose sender is handed to the chooser. The shared text is emailBody when it is
 * present, otherwise shareUrl.
 */
package app.imagemapping

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.norvabex.android.utils.ShareContentAnalyticsReceiver

object ShareHelper {

    fun shareContent(context: Context, title: String?, shareType: String?, itemId: String?, shareUrl: String, emailSubject: String?, emailBody: String?) {
        val intent = Intent(context, ShareContentAnalyticsReceiver::class.java).apply {
            putExtra("content_type", shareType)
            putExtra("item_id", itemId)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every share reuse one PendingIntent and
        // overwrite its extras with the latest values. FLAG_MUTABLE lets the chooser add the
        // chosen component to it.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"

            if (emailSubject != null) {
                putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            }

            putExtra(Intent.EXTRA_TEXT, emailBody ?: shareUrl)
        }

        // Facebook apps are left out of the chooser
        val blockedComponentNames = context.packageManager.queryIntentActivities(sendIntent, 0)
            .map { it.activityInfo }
            .filter { it.packageName.startsWith("com.facebook") }
            .map { ComponentName(it.packageName, it.name) }

        // The chooser invokes the intent sender after the user picks a target.
        val shareIntent = Intent.createChooser(sendIntent, title, pendingIntent.intentSender)

        // Any activity that can handle the send intent and whose package starts with com.facebook
        // is excluded. An empty list excludes nothing.
        shareIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, blockedComponentNames.toTypedArray())

        context.startActivity(shareIntent)
    }
}
