/*
 * Runs photo uploads in an Android service whose binder holds one PhotoUploadRepo and an evidence
 * name. Clients bind to get the binder and call it directly to add, remove or retry files and to
 * observe the task LiveData. Intents sent with startService only update the evidence name. The
 * repo is released when the service is destroyed.
 */
package cn.dralatia.filoink.evis_module.photo.camera

import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.dralatia.filoink.evis_module.photo.PhotoUploadRepo
import com.blankj.utilcode.util.LogUtils
import java.io.File

class ForensicsPhotoUploadService : Service() {


    companion object {
        const val ARG_EVI_NAME = "evi_name"
        const val ARG_SMS_CODE = "ARG_SMS_CODE"
    }

    class MyBinder : Binder() {


        private var evidenceName = ""
        val repo = PhotoUploadRepo()

        fun getName(): String {
            return evidenceName
        }

        /**
         * If the intent is null, the extra is missing or the name is blank, the earlier name stays
         * in place.
         */
        fun getNameFromIntent(intent: Intent?) {
            val name = intent?.getStringExtra(ARG_EVI_NAME)
            if (!name.isNullOrBlank())
                evidenceName = name
        }


        /**
         * Unlike getNameFromIntent, this accepts any string, including a blank one.
         */
        fun reInit(name: String) {

            evidenceName = name
        }

        fun addFile(file: File, photoTime: Long) {
            LogUtils.d("photoTime ," + photoTime)
            repo.addFile(file, photoTime)
        }

        fun removeFile(file: File) {
            repo.removeTask(file)
        }

        val uploadTaskLists: List<PhotoUploadRepo.UploadTask>
            get() = repo.getUploadTaskList()

        fun getPicListLiveData(): MutableLiveData<List<PhotoUploadRepo.UploadTask>> {
            return repo.picListLiveData
        }

        /**
         * Called from the service's onDestroy and also from PicUploadServiceHelper.stopService, so
         * release can run twice.
         */
        fun onDestroy() {
            repo.release()
        }

        fun retry() {
            repo.retry()
        }
    }


    /**
     * There is one binder for each service instance, so every bound client shares the same repo
     * and task list.
     */
    private val myBinder = MyBinder()

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        Log.d("ServiceHelper", "onRebind")
    }


    override fun bindService(service: Intent?, conn: ServiceConnection, flags: Int): Boolean {
        Log.d("ServiceHelper", "bindService")
        return super.bindService(service, conn, flags)
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d("ServiceHelper", "onBind")
        return myBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The name has to be read before the log line, but the two steps do not depend on each
        // other.
        myBinder.getNameFromIntent(intent)
        LogUtils.d("onStartCommand", "name " + intent?.getStringExtra("evi_name"))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        myBinder.onDestroy()
    }


}
