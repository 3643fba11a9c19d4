/*
 * Keeps the form's name and request status, and runs the request that produces a string result.
 * requestRtmpUrl chains a location lookup into a submit call carrying the name, the device's
 * Android ID, the coordinates and the screen category type. onNameChange must update name before
 * requestRtmpUrl is called, because requestRtmpUrl reads the name once from the state snapshot.
 */
package cn.dralatia.filoink.evis_module.screen.form

import cn.dralatia.android.utillib.observeOnIO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import com.airbnb.mvrx.Async
import com.blankj.utilcode.util.DeviceUtils

class ScreenRecordFormViewModel(state: ScreenRecordFormState) : BaseViewModel<ScreenRecordFormState>(state) {

    private val repository: BaseRtmpRepo = BaseRtmpRepo()

    fun requestRtmpUrl() {
        withState { oldState ->
            execute(
                    repository.getLocation()
                            .observeOnIO()
                            .flatMap {
                                repository.submit(
                                        name = oldState.name,
                                        uuid = DeviceUtils.getAndroidID(),
                                        lat = it.latitude,
                                        lng = it.longitude,
                                        type = CategoryType.Screen.type
                                )
                            }.subscribeOnIO(),
                    fun ScreenRecordFormState.(newState: Async<String>): ScreenRecordFormState {
                        return copy(request = newState)
                    }
            )
        }
    }

    fun onNameChange(name: String) {
        setState {
            copy(
                    name = name
            )
        }
    }
}
