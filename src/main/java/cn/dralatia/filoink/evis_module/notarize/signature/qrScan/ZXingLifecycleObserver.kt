/*
 * Ties a ZXingView's scanning to the given lifecycle. The observer registers itself when it is
 * built. It then starts spotting on each resume and stops the camera on each pause. On destroy it
 * releases the view, so the owner never starts or stops the scanner by hand.
 */
package cn.dralatia.filoink.evis_module.notarize.signature.qrScan

import android.Manifest
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.bingoogolapple.qrcode.zxing.ZXingView
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.extensions.checkHasPerMission

class ZXingLifecycleObserver(private val zxingView: ZXingView, private val lifecycle: Lifecycle) :  LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Log.d("ZXingLifecycleObserver", "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Without camera permission, resume does nothing, and no scan runs until a later resume
        // finds the permission granted.
        if (BaseApp.INSTANCE.checkHasPerMission(Manifest.permission.CAMERA)) {
            zxingView.startSpot()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        zxingView.stopCamera()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        Log.d("ZXingLifecycleObserver", "ON_DESTROY")
        // Releases the scanner's resources when the owner is destroyed; spotting and the camera
        // are stopped on pause and started again on resume.
        zxingView.onDestroy()
    }

}
