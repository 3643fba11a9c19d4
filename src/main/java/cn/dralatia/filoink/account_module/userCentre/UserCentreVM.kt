package cn.dralatia.filoink.account_module.userCentre

import android.net.Uri

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.quimagepicker.MediaType
import cn.dralatia.android.quimagepicker.imagePicker
import cn.dralatia.android.quuikit.imageloader.QuImageLoader
import cn.dralatia.android.mvvmlite.update
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.utillib.io2main
import cn.dralatia.android.utillib.observeOnIO
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.account_module.userCentre.delegate.ClearDelegate
import cn.dralatia.filoink.account_module.userCentre.repository.Repository
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.http.FileRepository
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.baselib.spf.reducer.OnAuth
import cn.dralatia.filoink.common.mvrx.BaseViewModel

import com.airbnb.mvrx.Success

import io.reactivex.Observable

import java.io.File
import java.util.concurrent.TimeUnit

class UserCentreVM(state: UserCentreState) : BaseViewModel<UserCentreState>(state) {

    private val repository = Repository(FileRepository())

    private val imageLoader = QuImageLoader.Builder(BaseApp.INSTANCE).create()

    fun onResume() {
        // Auth info is refreshed on every resume and stored through SpfDelight; errors are
        // ignored here.
        repository.getAuthInfo().io2main()
                .subscribe({ SpfDelight.INSTANCE.dispatch(OnAuth(it)) }, { })
                .disposeOnClear()
    }

    fun clearCache() {
        // The cache size is zeroed in the list only on Success; on failure or while loading the
        // items stay as they were, but clearCache still records the result.
        execute(imageLoader.clearDiskCacheSize().io2main()) { result ->
            // On success, reset the cache size shown by the clear item
            val newList = if (result is Success) {
                items.update(
                        filter = { itemVO -> itemVO is ClearDelegate.State },
                        transform = { itemVO -> (itemVO as ClearDelegate.State).copy(size = 0L) }
                )
            } else {
                items
            }
            copy(items = newList, clearCache = result)
        }
    }

    fun logout() {
        // Waits 3000 ms, emits once, then dispatches OnLogout on the main thread; logout
        // tracks this single delayed emission.
        execute(
                Observable.interval(3000, TimeUnit.MILLISECONDS)
                        .take(1)
                        .observeOnMain()
                        .doOnNext { SpfDelight.INSTANCE.dispatch(OnLogout) }
        ) {
            copy(logout = it)
        }
    }

    fun syncProfile(profile: ProfileResponse) = setState {
        // Rebuilds the whole list from the profile, taking the cache size as it is at call time.
        copy(items = repository.getDataList(profile, imageLoader.getDiskCacheSize()))
    }

    fun requestCamera(activity: FragmentActivity) = useImagePicker(activity, MediaType.Camera)

    fun useImagePicker(activity: FragmentActivity, mediaType: MediaType) {
        execute(
                activity
                        .imagePicker(MIME_TYPES)
                        .goForResult(mediaType)
                        .toImageCrop(activity)
                        .observeOnIO()
                        .upgradeAvatar()
        ) {
            copy(upgradeAvatar = it)
        }
    }

    /**
     * Each picked image opens the "image_crop" route and waits for its result; the cropped file is
     * read from the "crop_image" extra, and the cast fails if that extra is not a File.
     */
    private fun Observable<Uri>.toImageCrop(activity: FragmentActivity): Observable<File> = compose { upstream ->
        upstream.flatMap { uri ->
            Router.instance.build("image_crop")
                    .with("uri", uri)
                    .goForResult(activity)
                    .map { intent -> parse(intent, "crop_image") as File }
        }
    }

    /**
     * Sets showUploadAvatarLoading before the upload and clears it in doFinally, so the flag resets on
     * success, error or disposal. The emitted profile is the one fetched after the upload, not the
     * upload response.
     */
    private fun Observable<File>.upgradeAvatar(): Observable<ProfileResponse> =
            doOnNext { setState { copy(showUploadAvatarLoading = true) } }
                    .flatMap { file -> repository.upgradeAvatar(file) }
                    .flatMap { repository.getProfile() }
                    .doFinally { setState { copy(showUploadAvatarLoading = false) } }
}
