/*
 * Robolectric tests for the daily alarm MainActivity schedules and the notification it leads to.
 * The first test sets the package's first install time, starts the app and checks the alarm's
 * type, interval, local hour and minute and request code. It then destroys the activity and fires
 * the alarm's PendingIntent, so the manifest's receiver posts the notification. The second test
 * fires the alarm while the activity is only created and expects nothing posted.
 */
package com.welreno.plasticmop

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import com.welreno.plasticmop.main.MainActivity
import java.util.Calendar
import mcpe.mod.pixelmons.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's daily alarm posts the notification, but not while the app runs. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule
    val server = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)
    private fun alarm() = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!

    @Test
    fun theDailyAlarmPostsTheNotificationThatOpensTheApp() {
        // Installed at 07:45 (epoch arithmetic, as the app does it).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = 465 * 60_000L
        val controller = TestApp.start()
        val alarm = alarm()
        // triggerAtTime is read in the default time zone, the zone the expected hour and minute
        // refer to.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, AlarmManager.INTERVAL_DAY, 7, 45, 102),
            listOf(alarm.type, alarm.interval, at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE], shadowOf(alarm.operation).requestCode))

        // The activity must be gone before the alarm fires, since the second test expects nothing
        // posted while it exists.
        controller.pause().stop().destroy()
        alarm.operation!!.send() // to the manifest's receiver
        TestApp.idle()

        val notification = shadowOf(manager).getNotification(0)!!
        val extras = notification.extras
        @Suppress("DEPRECATION")
        assertEquals(listOf("notif2", "notif2", app.getString(R.string.app_name), app.getString(R.string.notification_text), Notification.PRIORITY_MAX),
            listOf(notification.channelId, manager.getNotificationChannel("notif2").id, extras.getString(Notification.EXTRA_TITLE), extras.getString(Notification.EXTRA_TEXT), notification.priority))
        val open = shadowOf(notification.contentIntent)
        // The notification's content intent must open MainActivity as an activity.
        assertEquals(listOf(true, MainActivity::class.java.name), listOf(open.isActivity, open.savedIntent.component!!.className))
    }

    @Test
    fun nothingIsPostedWhileTheAppRuns() {
        // Only create runs, and that already schedules the alarm fired below.
        Robolectric.buildActivity(MainActivity::class.java).create()
        alarm().operation!!.send()
        TestApp.idle()
        assertEquals(0, shadowOf(manager).size())
    }
}
