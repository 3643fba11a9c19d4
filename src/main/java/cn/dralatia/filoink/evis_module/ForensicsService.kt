package cn.dralatia.filoink.evis_module

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import cn.dralatia.filoink.evis_module.receivers.NotifyReceiver

/**
 * Keeps the app in the foreground while a push runs (the screen capture needs it); tapping its
 * notification reaches NotifyReceiver, which brings the app back to the front.
 */
class ForensicsService : Service() {

    companion object {
        private const val CHANNEL_ID = "forensics"
        private const val NOTIFICATION_ID = 1001
    }

    /**
     * Started only; binding is refused with null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // Started with startForegroundService from O on, so startForeground must follow at once.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists changes nothing, so this can run on every
            // start.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "取证", NotificationManager.IMPORTANCE_LOW))
        }
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent across starts.
        val contentIntent = PendingIntent.getBroadcast(
            this, 0, Intent(this, NotifyReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle("正在取证")
            .setContentText("点击返回取证页面")
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .build()
        // A fixed id, so a repeated start updates the one notification instead of adding another.
        startForeground(NOTIFICATION_ID, notification)
        // Not restarted by the system once killed; each push has to start the service again.
        return START_NOT_STICKY
    }
}
