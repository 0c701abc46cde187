/*
 * Splash screen that gates startup on a stored privacy consent flag, then registers the default
 * notification channel and checks connectivity before fetching the feature switch configuration.
 * checkPrivacyAndProceed either shows PrivacyPolicyDialog, wired to PrivacyAction handlers of
 * kinds 0 and 1, or goes straight to checkNetworkAndStart. The network request runs asynchronously
 * and reports to SwitchCallback. scheduleNext posts StartMainRunnable through the lazily created
 * handler.
 */
package com.qd.jjtv.apk.activity

import notification.ApplicationHelper
import notification.ChannelApi
import notification.NotificationHelper
import app.context.AppContext
import app.ui.SwitchCallback
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.widget.Toast
import com.qd.jjtv.apk.R
import app.main.BaseActivity
import app.main.StartMainRunnable
import app.privacy.PrivacyAction
import app.main.MainHandlerSource
import okhttp3.OkHttpClient
import okhttp3.Request
import app.privacy.PrivacyPolicyDialog
import app.provider.DownloadPrefs
import lazy.LazyValue

class SplashActivity : BaseActivity() {

    /**
     * Created on first access from MainHandlerSource; scheduleNext casts its value to Handler.
     */
    @JvmField
    val handlerProvider = LazyValue(MainHandlerSource)

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun checkPrivacyAndProceed() {
        // A missing "privacy" key reads as false, so the dialog appears until the flag is stored
        // as true.
        if (!DownloadPrefs.getPreferences().getBoolean("privacy", false)) {
            PrivacyPolicyDialog().apply {
                primaryHandler = PrivacyAction(this@SplashActivity, 0)
                secondaryHandler = PrivacyAction(this@SplashActivity, 1)
            }.show(supportFragmentManager, null)
        } else {
            checkNetworkAndStart()
        }
    }

    /**
     * Registers the default notification channel, then requests the feature
     * switches if any network is connected; otherwise shows a toast and closes.
     */
    fun checkNetworkAndStart() {
        val soundUri = Settings.System.DEFAULT_NOTIFICATION_URI
        val audioAttrs = Notification.AUDIO_ATTRIBUTES_DEFAULT
        val helper = ApplicationHelper(this)
        val sdkInt = Build.VERSION.SDK_INT
        var channel: NotificationChannel? = null
        // Channel APIs exist only from API 26; on older versions channel stays null.
        if (sdkInt >= 26) {
            channel = ChannelApi.newChannel("Default channel", "默认通知", NotificationManager.IMPORTANCE_DEFAULT)
            ChannelApi.setDescription(channel, "默认通知")
            ChannelApi.setGroup(channel, null)
            ChannelApi.setShowBadge(channel, false)
            ChannelApi.setSound(channel, soundUri, audioAttrs)
            ChannelApi.enableLights(channel, false)
            ChannelApi.setLightColor(channel, 0)
            ChannelApi.setVibrationPattern(channel, null)
            ChannelApi.enableVibration(channel, false)
        }
        // Checked again so createNotificationChannel never receives the null channel from older
        // versions.
        if (sdkInt >= 26) {
            NotificationHelper.createNotificationChannel(helper.manager, channel)
        }

        val connectivityManager = AppContext.getContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The first network in CONNECTED state triggers the request, so at most one call is
        // enqueued per invocation.
        for (network in connectivityManager.allNetworks) {
            val networkInfo = connectivityManager.getNetworkInfo(network)
            if (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) {
                // The time query parameter carries the current milliseconds, so each request URL
                // differs.
                OkHttpClient()
                    .newCall(
                        Request.Builder()
                            .url("http://api.example/api/configonoff?time=${System.currentTimeMillis()}")
                            .build()
                    )
                    .enqueue(SwitchCallback(0, this))
                // Returning here skips the toast and finish below.
                return
            }
        }

        // Reached when allNetworks is empty or no network reports CONNECTED.
        val toast = Toast.makeText(AppContext.getContext(), "没有网络连接！", Toast.LENGTH_SHORT)
        toast.show()
        finish()
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun scheduleNext(activity: SplashActivity) {
            (activity.handlerProvider.getValue() as Handler).postDelayed(StartMainRunnable(13, activity), 800L)
        }
    }
}
