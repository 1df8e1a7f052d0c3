package com.welreno.plasticmop.util.pushup

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.welreno.plasticmop.main.MainActivity

import e.a0_2

import mcpe.mod.pixelmons.R

import y.p_2

class NotificationsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // While MainActivity.running is set, nothing is posted.
        if (MainActivity.running) {
            return
        }
        // A null context posts nothing.
        context?.let {
            val CHANNEL_ID = "notif2"

            val builder = p_2(context.applicationContext, CHANNEL_ID)
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            // FLAG_IMMUTABLE exists only from API 23, and API 31 requires a mutability flag. Below
            // 23, only FLAG_UPDATE_CURRENT is passed.
            builder.g = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    if (Build.VERSION.SDK_INT >= 23)
                        if (Build.VERSION.SDK_INT >= 31)
                            PendingIntent.FLAG_IMMUTABLE
                        else
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT)
            builder.o.icon = R.mipmap.ic_launcher_round
            builder.e = p_2.b(context.getString(R.string.app_name))
            builder.f = p_2.b(context.getString(R.string.notification_text))
            // maximum priority
            builder.h = 2
            val notificationBuilder = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // createNotificationChannel exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                a0_2.i()
                notificationBuilder.createNotificationChannel(a0_2.c())
                builder.m = CHANNEL_ID
            }
            // The fixed id 0 makes each broadcast replace the previous notification instead of
            // adding another.
            notificationBuilder.notify(0, builder.a())

        }
    }
}
