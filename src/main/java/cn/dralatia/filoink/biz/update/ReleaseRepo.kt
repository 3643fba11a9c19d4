/*
 * Fetches the latest release info on an IO thread and decides whether to offer an update.
 * checkUpdate passes the API result through handle. ignoreUpdate stores a version in the UPDATE_SP
 * preferences under LAST_UPDATE_VERSION, and shouldShowDialog reads that value back to suppress a
 * non-forced version once it has been ignored. Every comparison uses a local version fixed at
 * 1.0.1.
 */
package cn.dralatia.filoink.biz.update

import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.LastReleaseInfo
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.ReleaseApi
import cn.dralatia.filoink.net.QuClient

import com.blankj.utilcode.util.SPUtils

import io.reactivex.Observable

/**
 * @Package cn.dralatia.filoink.biz.update
 * @Description: 版本升级
 */
class ReleaseRepo {
    private val releaseApi = QuClient.INSTANCE.provideApi(ReleaseApi::class.java)

    fun checkUpdate(): Observable<LastReleaseInfo> {
        return releaseApi.getLastRelease()
            .subscribeOnIO().handle()
    }

    private val spHelper: SPUtils by lazy {
        SPUtils.getInstance(UPDATE_SP)
    }

    fun ignoreUpdate(version: String) {
        // The true flag makes SPUtils commit synchronously instead of applying in the background.
        spHelper.put(LAST_UPDATE_VERSION, version, true)
    }

    companion object {
        const val LAST_UPDATE_VERSION = "LAST_UPDATE_VERSION"
        const val UPDATE_SP = "UPDATE_SP"

        /**
         * The order of checks matters: being up to date is tested before isForce, so a forced
         * release is not shown when the local version is equal or higher.
         */
        fun shouldShowDialog(info: LastReleaseInfo): Boolean {
            // 即为最新
            if (isLastedVersion(info)) {
                return false
            }
            // 强制更新  必须要弹出更新框
            if (info.isForce) {
                return true
            }
            // 非强制更新时 进行后续判断
            // 若已经推送给客户端 并点击忽略此版本 则不再弹出升级框
            val spUtils = SPUtils.getInstance(UPDATE_SP)
            val lastUpdateVersion = spUtils.getString(LAST_UPDATE_VERSION, "")
            // Only the most recently ignored version is kept, so ignoring a newer version replaces
            // the older one.
            if (lastUpdateVersion == info.version) {
                return false
            }
            return true
        }

        fun isLastedVersion(info: LastReleaseInfo): Boolean {
            // 本地的版本是1.0.1
            if (info.version == "1.0.1") {
                return true
            }
            return isCurrentBigThanRemote(info.version)
        }

        /**  判断当前版本是否比请求的版本要高
         * @param remoteVersion  服务器与应用最新的版本
         */
        private fun isCurrentBigThanRemote(remoteVersion: String): Boolean {
            var isBig = false

            val currentVersion = "1.0.1"
            val currrents = currentVersion.split(".")
            val remotes = remoteVersion.split(".")
            // Compares the versions segment by segment and treats missing or non-numeric segments
            // as 0. For example, 1.0.1 against 1.2 gives 1 = 1, then 0 < 2, which stops the loop
            // with false.
            for (i in 0..maxOf(currrents.size, remotes.size) - 1) {
                val current: Int = if (i < currrents.size) {
                    kotlin.runCatching {
                        currrents[i].toInt()
                    }.getOrDefault(0)
                } else {
                    0
                }
                val remote = if (i < remotes.size) {

                    kotlin.runCatching {
                        remotes[i].toInt()
                    }.getOrDefault(0)
                } else {
                    0
                }
                //判断当前版本号大于请求版本号，则不更新，否则更新
                if (current > remote) {
                    isBig = true
                    break
                } else if (current < remote) { //当前版本号小于请求版本号,更新
                    break
                }
            }
            // Equal versions run through the whole loop and return false.
            return isBig
        }

    }

}
