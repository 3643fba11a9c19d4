/*
 * Broadcast receiver whose onReceive takes no action on the delivered intent.
 */
package cn.dralatia.filoink.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
