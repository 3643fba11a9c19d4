/*
 * Fetches the app skin for the splash screen and keeps a copy in the SKIN_RES preference file.
 * getSkin first asks the server for the current skin version, then either parses the cached JSON
 * or downloads the full skin. A download stores the version, the JSON and the marker "1.0.1", and
 * clears Glide's memory and disk caches.
 */
package cn.dralatia.filoink.splash

import android.util.Log
import cn.dralatia.android.utillib.observeOnMain
import cn.dralatia.android.utillib.stringify
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.BaseApp
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.SkinApi
import cn.dralatia.filoink.net.QuClient
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dralatia.res_lib.SkinResDTO
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SplashRepo {

    companion object {
        const val SP_NAME = "SKIN_RES"
        const val KEY_SKIN_JSON = "KEY_SKIN_JSON"
        const val KEY_SKIN_VERSION = "KEY_SKIN_VERSION"
        const val KEY_LAST_VERSION = "KEY_LAST_VERSION"

    }

    private val api by lazy { QuClient.INSTANCE.provideApi(SkinApi::class.java) }

    private val spHelper = SPUtils.getInstance(SP_NAME)

    fun getSkin(): Observable<SkinResDTO> {

        // The default of -1 means that, with nothing saved, any remote version of 0 or more counts
        // as newer.
        val lastSkinVersion = spHelper.getLong(KEY_SKIN_VERSION, -1)
        val json = spHelper.getString(KEY_SKIN_JSON)
        val lastVersion = spHelper.getString(KEY_LAST_VERSION, "")

        return api.getSkinVersion().subscribeOnIO()
            .handle()
            .doOnError {
            }
            .flatMap {
                // the cached skin is reused only if present, saved under "1.0.1" and not older than the remote one
                if ((json.isNullOrBlank() || lastVersion != "1.0.1")
                        || it.version > lastSkinVersion
                ) {
                    // For example, with a cached version of 3, a remote version of 4 downloads the
                    // skin, while a remote version of 3 reuses the disk copy.
                    loadFromNet(it.version)
                } else {
                    loadFromDisk(json)
                }
            }
            .doOnNext {
                Log.d("Splash","skin $it")
            }
    }

    fun loadFromDisk(skinJson: String): Observable<SkinResDTO> {
        return Observable.just(
            Gson().fromJson<SkinResDTO?>(skinJson, object : TypeToken<SkinResDTO?>() {}.type)
        )
    }

    private fun loadFromNet(version: Long): Observable<SkinResDTO> {
        return api.getMobileSkin()
            .subscribeOnIO()
            .observeOnMain()
            .doOnNext {
                // Glide clears its memory cache only on the main thread, hence the observeOnMain
                // above and the switch back to IO for the preference writes and disk cache
                // clearing.
                Glide.get(BaseApp.INSTANCE).clearMemory()
            }
            .observeOn(Schedulers.io())
            .handle()
            .doOnNext {
                spHelper.put(KEY_SKIN_VERSION, version)
                spHelper.put(KEY_SKIN_JSON, it.stringify(), true)
                spHelper.put(KEY_LAST_VERSION, "1.0.1")
                Glide.get(BaseApp.INSTANCE).clearDiskCache()
            }
    }
}
