/*
 * Posts a high-priority notification that opens MainActivity when tapped, unless
 * MainActivity.running is true or no context arrives. On Android O and later it first creates
 * channel "notif2" and binds the notification to it.
 */
package com.welreno.plasticmop.util.pushup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.welreno.plasticmop.main.MainActivity

import androidx.core.app.NotificationCompat

import mcpe.mod.pixelmons.R


class NotificationsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Checked before anything else, so no builder, channel or notification is made while the
        // flag is set.
        if (MainActivity.running) {
            return
        }
        context?.let {
            val CHANNEL_ID = "notif2"

            val builder = NotificationCompat.Builder(context.applicationContext, CHANNEL_ID)
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            // Flags by API level: 31 and up pass FLAG_IMMUTABLE alone, 23 to 30 combine it with
            // FLAG_UPDATE_CURRENT, and older levels, which lack FLAG_IMMUTABLE, pass
            // FLAG_UPDATE_CURRENT only.
            builder.setContentIntent(PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= 23)
                        if (Build.VERSION.SDK_INT >= 31)
                            PendingIntent.FLAG_IMMUTABLE
                        else
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT))
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setContentText(context.getString(R.string.notification_text))
            // maximum priority
            builder.setPriority(NotificationCompat.PRIORITY_MAX)
            val notificationBuilder = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this on every broadcast keeps a single channel.
                notificationBuilder.createNotificationChannel(NotificationChannel(
                    CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
                builder.setChannelId(CHANNEL_ID)
            }
            // The fixed id 0 makes each new post replace the previous one instead of stacking.
            notificationBuilder.notify(0, builder.build())

        }
    }
}
