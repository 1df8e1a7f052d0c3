/*
 * Hosts the main screen and, on each creation, loads saved user state into the shared
 * DownloadViewModel, starts two network fetches and schedules a daily notification alarm. Flags
 * and the downloaded and favourite id lists come from the activity's private preferences, which
 * FavFragment and InfoFragment also write through their host activity. The mod list and the ad
 * list are requested on separate Volley queues, with results handed to ResponseCallback and
 * AdsCallback. onDestroy saves the weekday, clears running and stops both queues, and it relies on
 * onCreate having set sharedPref.
 */
package com.welreno.plasticmop.main

import ads.AdsCallback
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import activities.ActivityStateSupplier
import fragments.FragmentExtrasSupplier
import callbacks.ResponseCallback
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welreno.plasticmop.logic.data.ModsList
import com.welreno.plasticmop.util.advert.AppsAdList
import com.welreno.plasticmop.util.pushup.NotificationsBroadcastReceiver
import mcpe.mod.pixelmons.R
import network.JsonRequest
import utils.ModUtils
import viewmodel.DownloadViewModel
import java.util.Calendar

class MainActivity : AppCompatActivity() {
    /**
     * Built from supplier lambdas instead of by viewModels(); the casts are unchecked, so each
     * supplier must really return the cast type when the view model is first read.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: DownloadViewModel by ViewModelLazy(
        DownloadViewModel::class,
        ActivityStateSupplier(this, 0) as () -> ViewModelStore,
        ActivityStateSupplier(this, 1) as () -> ViewModelProvider.Factory,
        FragmentExtrasSupplier(this, 4)
    )

    private lateinit var sharedPref: SharedPreferences
    /**
     * Holds the weekday saved by the last onDestroy, or -1 when none was saved.
     */
    private var lastStart = -1
    /** The request queues that this creation started; onDestroy stops their threads. */
    private val queues = ArrayList<RequestQueue>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stays true from here until onDestroy sets it back to false.
        running = true
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        sharedPref = getPreferences(MODE_PRIVATE)
        // Each flag defaults to true, so a fresh install gets every one-time prompt.
        viewModel.firstLoad =
            sharedPref.getBoolean(
                "ifritMain",
                true
            )
        viewModel.ifritInfo =
            sharedPref.getBoolean(
                "ifritInfo",
                true
            )
        viewModel.showFavRate =
            sharedPref.getBoolean(
                "showFavRate",
                true
            )
        lastStart =
            sharedPref.getInt(
                "lastStart",
                -1
            )

        // Stored as a JSON array of ints, so "[3,7]" becomes [3, 7]; a missing or blank value
        // leaves the view model's own list untouched.
        sharedPref.getString("downloaded", "").also{
            if (!it.isNullOrBlank()) {
                viewModel.downloaded = Gson().fromJson(
                    it,
                    object : TypeToken<List<Int>>() {}.type
                )
            }
        }

        sharedPref.getString("fav", "").also{
            if (!it.isNullOrBlank()) {
                viewModel.favorites = Gson().fromJson(
                    it,
                    object : TypeToken<List<Int>>() {}.type
                )
            }
        }

        /**
         * Mods API - Initialization
         */
        Volley.newRequestQueue(this).also {
            // Kept so onDestroy can stop this queue.
            queues.add(it)
            // The URL is the normalized base link followed by the request and ending strings, and
            // the parsed ModsList goes to the two ResponseCallback listeners.
            it.add(
                JsonRequest(
                    ModUtils.normalize(
                        getString(R.string.api_link)
                    ) + getString(R.string.api_request) + getString(R.string.api_ending),
                    ModsList::class.java,
                    ResponseCallback(this),
                    ResponseCallback(this)
                )
            )
        }

        /**
         * Ads API - Initialization
         */
        Volley.newRequestQueue(this).also {
            queues.add(it)
            it.add(
                JsonRequest(
                    ModUtils.normalize(
                        getString(R.string.api_ads)
                    ) + getString(R.string.api_ads_request),
                    AppsAdList::class.java,
                    AdsCallback(),
                    AdsCallback()
                )
            )
        }

        /**
         * Push-up notifications initialization
         */
        val calendar: Calendar = Calendar.getInstance()
        val packageInfo:PackageInfo = packageManager.getPackageInfo(
            packageName,
            0
        )
        val installNowTime:Long = packageInfo.firstInstallTime

        // Uses the install time's hour and minute of the day since the epoch, with no time zone
        // offset, on today's date. For example, 90,000,000 ms is 25 whole hours, so the hour is 1,
        // and 1,500 minutes, so the minute is 0; seconds keep the current value.
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, (installNowTime/(60*60*1000)%24).toInt())
            set(Calendar.MINUTE, (installNowTime/(60*1000)%60).toInt())
        }

        val notifyIntent = Intent(applicationContext, NotificationsBroadcastReceiver::class.java)

        // Android 12 and later get only FLAG_IMMUTABLE, 6 to 11 get FLAG_IMMUTABLE with
        // FLAG_UPDATE_CURRENT, and older versions get FLAG_UPDATE_CURRENT alone.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            102,
            notifyIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_IMMUTABLE
                else
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            }
            else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        // The request code and intent are the same on every onCreate, so this call replaces the
        // earlier alarm instead of adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    override fun onDestroy() {
        val calendar: Calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and apply() writes asynchronously.
        sharedPref.edit().putInt(
            "lastStart",
            calendar.get(Calendar.DAY_OF_WEEK)
        ).apply()
        running = false
        // Stops the threads of both queues; pending requests then get no further delivery.
        queues.forEach { it.stop() }
        super.onDestroy()
    }

    companion object{

        var running = false
    }
}
