/*
 * Drives the photo form. On creation it requests a location and stores the coordinates in state.
 * Name edits update state, and submit sends the current name, coordinates and device Android ID
 * with the file through SubmitRepository, recording the request's Async progress in submitRequest.
 */
package cn.dralatia.filoink.evis_module.photo.form

import cn.dralatia.android.qulocation.QuLocation
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.common.mvrx.BaseViewModel

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils

import java.io.File

class PhotoFormViewModel(initialState: PhotoFormState) : BaseViewModel<PhotoFormState>( initialState){
    private val repository = SubmitRepository()
    init {
        val locationClient = QuLocation.Builder(Utils.getApp()).onceLocation(true).build()
        locationClient.locate()
                .subscribeOnIO()
                .execute {
                    // keep the previous coordinates when no location is available
                    val lat = it()?.latitude ?: this.lat
                    val lng = it()?.longitude ?: this.lng
                    copy(lat = lat, lng = lng)
                }
    }
    fun submit(file: File) {
        // withState reads the latest state, so the values sent are whatever was set when submit
        // runs; if no location has arrived yet, lat and lng are still null.
        withState { state ->
            repository.submit(state.name, file, DeviceUtils.getAndroidID(), state.lat, state.lng)
                    .subscribeOnIO()
                    .execute {
                        copy(submitRequest = it)
                    }
        }
    }

    fun onNameChange(name: String) {
        setState {
            copy(name = name)
        }
    }
}
