/*
 * Reacts to any broadcast, whatever its content, by logging and launching EmptyActivity from the
 * application context.
 */
package cn.dralatia.filoink.evis_module.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.dralatia.filoink.empty.EmptyActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class NotifyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.d("onReceive")
        val intent = Intent(Utils.getApp(), EmptyActivity::class.java)
        // REORDER_TO_FRONT brings an existing EmptyActivity in the task to the front rather than
        // creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        ActivityUtils.startActivity(intent)
    }
}
