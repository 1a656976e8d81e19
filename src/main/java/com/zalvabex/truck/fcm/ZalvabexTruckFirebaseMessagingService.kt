/*
 * Receives Firebase Cloud Messaging pushes and new push tokens, and turns each message into an
 * action chosen by its "type" data field. onMessageReceived dispatches by type. "start-app" either
 * launches WelcomeActivity at once or, when a background start is not allowed, parks the intent in
 * startAppIntent and posts a notification that reads it back. "waiting-transaction" also posts an
 * EventBus event while the app is in the foreground. Other types are shown only when their
 * driver_id is absent or matches the stored driver. showNotification derives the tap intent from
 * the same type, makes sure the channel exists and posts under one fixed id.
 */
package com.zalvabex.truck.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.zalvabex.truck.Application
import com.zalvabex.truck.crtPartner.R
import com.zalvabex.truck.repository.api.StationRepository
import com.zalvabex.truck.settings.SettingsStore
import com.zalvabex.truck.eventbus.WaitingTransactionEvent
import com.zalvabex.truck.ui.activity.auth.ListRoutesActivity
import com.zalvabex.truck.ui.activity.welcome.WelcomeActivity
import com.zalvabex.truck.util.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class ZalvabexTruckFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Supplies the current driver used to filter messages, and stores the push token and the
     * third-party-started flag.
     */
    @Inject lateinit var preferenceManager: SettingsStore
    @Inject lateinit var appComponent: StationRepository

    /**
     * Carries the start-app intent from onMessageReceived to showNotification when a notification
     * is posted instead of a direct start; it keeps its value for later messages handled by the
     * same service instance, and while it is null showNotification falls back to the plain
     * launcher intent.
     */
    private var startAppIntent: Intent? = null

    companion object {
        private val logger = Logger.forClass(ZalvabexTruckFirebaseMessagingService::class.java)
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // The auth token is masked so it never reaches the log
        val loggedData = data.mapValues { if (it.key == "x-auth-token") "***" else it.value }
        logger.logError("PushService: onMessageReceived: data - $loggedData; data.body - ${data["body"]}")
        logger.logInfo("onMessageReceived: ${remoteMessage.notification?.body}")
        val type = data["type"]
        // Used only by the last two branches; the three type branches above never consult it.
        val driverIdInt = data["driver_id"]?.toInt()
        val driverId = preferenceManager.driver?.id
        val transactionId = data["transaction_id"]

        // This type opens the app directly when allowed; otherwise a notification opens it.
        if (type == "start-app") {
            val token = data["x-auth-token"]
            val station = data["station_id"]
            val openIntent = getOpenIntent(type, station?.toInt(), token)
            // From Android 10 (Q) the platform restricts activity starts from the background, so a
            // direct start is attempted there only while the app reports itself in the foreground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || (application as Application).isInForeground()) {
                startActivity(openIntent)
            } else {
                startAppIntent = openIntent
                showNotification(data["title"], data["body"], type)
            }
        }
        else if (type == "waiting-transaction") {
            // The event lets a visible screen react at once; the notification is posted in both
            // cases.
            if ((application as Application).isInForeground()) postEvent(WaitingTransactionEvent())
            showNotification(data["title"], data["body"], type)
        }
        else if  (type == "transactions-list") {
            showNotification(data["title"], data["body"], type, transactionId = transactionId)
        }
        else if (driverIdInt != null && driverIdInt != driverId) {
            logger.logWarning(
                    "PushService: onMessageReceived: this Message is not for current Driver; for " +
                            "driver id - $driverIdInt; actual - $driverId"
            )
        }
        else {
            logger.logInfo("PushService: onMessageReceived: sent message for driver with " +
                    "id - $driverIdInt; actual - $driverId")
            showNotification(data["title"], data["body"], type)
        }
    }


    override fun onNewToken(token: String) {
        logger.logDebug("PushService: onNewToken: new token received")
        saveToken(token)
    }


    override fun onCreate() {
        // Injection has to come before super.onCreate and any callback, because both injected
        // fields are lateinit and throw if read before being set.
        AndroidInjection.inject(this)
        super.onCreate()
    }


    private fun postEvent(event: Any) { EventBus.getDefault().post(event) }


    private fun showNotification(
            title: String?,
            body: String?,
            type: String?,
            transactionId: String? = null
    ) {
        // equals on a nullable String returns false for null, so a message without a type opens
        // the launcher intent; "update-app" reaches this only through the last branch of
        // onMessageReceived.
        val intent = when {
            type.equals("update-app") -> createUpdateAppIntent()
            type.equals("waiting-transaction") -> {
                val waitingTrxIntent = createWaitingTransactionIntent()
                waitingTrxIntent.putExtra("go_refueling", true)
                waitingTrxIntent
            }
            type.equals("transactions-list") -> {
                createTransactionsListIntent(transactionId)
            }
            type.equals("start-app") -> startAppIntent ?: createLauncherIntent()
            else -> createLauncherIntent()
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent
        // whose extras are replaced by the newest intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = getString(R.string.notification_default_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =  NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(title ?: getString(R.string.app_name))
                .setContentText(body ?: "")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android 8 a notification posted to a missing channel is not shown, so the channel
        // is created before each notify; re-creating an existing channel keeps its user-set
        // importance.
        createNotificationChannel(notificationManager)

        // One fixed id means each new notification replaces the previous one instead of stacking.
        notificationManager.notify(1911 /* ID of notification */, notificationBuilder.build())
    }


    private fun createNotificationChannel(notificationManager: NotificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = resources.getString(R.string.notification_default_channel_name)
            val description = "One general channel for whole application"
            val channel = NotificationChannel(
                    getString(R.string.notification_default_channel_id),
                    name,
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = description
            channel.enableLights(true)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
    }


    private fun saveToken(token: String?) {
        // A non-null token overwrites the stored one.
        if (token != null) { preferenceManager.pushToken = token }
        else { logger.logWarning("Push token is not valid and equals null") }
    }


    private fun getOpenIntent(type: String?, stationId: Int?, token: String?): Intent {
        val intent = Intent(applicationContext, WelcomeActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // CLEAR_TASK together with NEW_TASK discards the app's existing task, so
            // WelcomeActivity starts as the only activity; createLauncherIntent leaves it out and
            // brings an existing task forward instead.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
        when (type) {
            "waiting-transaction" -> {
                logger.logInfo("getForciblyOpenIntent: WAITING_TRX_TYPE:")
                val bundle = bundleOf()
                bundle.putString("push_type", "waiting-transaction")
                intent.putExtras(bundle)

                return intent
            }
            "start-app" -> {
                // Extras and the third-party-started flag are set only when both token and station
                // id are present; with either missing the caller still gets the bare welcome
                // intent, and the missing value is logged.
                if (token != null) {
                    if (stationId != null) {
                        preferenceManager.setThirdPartyStarted(true)
                        val newBundle = Bundle()
                        newBundle.putString("station_id", stationId.toString())
                        newBundle.putString("x-auth-token", token)
                        intent.putExtras(newBundle)
                    } else {
                        logger.logWarning("getOpenIntent: station Id is $stationId")
                    }
                } else {
                    logger.logWarning("getOpenIntent: token is $token")
                }
            }
            null -> { logger.logWarning("getOpenIntent: type is null") }
            else -> { logger.logWarning("getForciblyOpenIntent: type - $type")}
        }
        return intent
    }


    private fun createLauncherIntent(): Intent {
        return Intent(applicationContext, WelcomeActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            )
        }
    }


    private fun createTransactionsListIntent(transactionId: String?): Intent {
        val trxListIntent = Intent(applicationContext, ListRoutesActivity::class.java).apply {
            // NEW_TASK is needed because the activity is started from a service context, outside
            // any activity task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = bundleOf()
            bundle.putString("push_type", "transactions-list")
            // A null transactionId is stored as a null extra, not omitted.
            bundle.putString("transaction_id", transactionId)
            putExtras(bundle)
        }
        return trxListIntent
    }


    private fun createWaitingTransactionIntent(): Intent {
        val wtRouteIntent = Intent(applicationContext, ListRoutesActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val bundle = bundleOf()
            bundle.putString("push_type", "waiting-transaction")
            putExtras(bundle)
        }
        return wtRouteIntent
    }


    private fun createUpdateAppIntent(): Intent {
        val intent = if (isPlayStoreInstalled()) {
            // The store app handles the market scheme when its package is installed; otherwise the
            // same details page opens by web URL.
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${applicationInfo.packageName}"))
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${applicationInfo.packageName}"))
        }
        return intent
    }


    private fun isPlayStoreInstalled(): Boolean {
        return try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false here.
            packageManager.getPackageInfo("com.android.vending", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
