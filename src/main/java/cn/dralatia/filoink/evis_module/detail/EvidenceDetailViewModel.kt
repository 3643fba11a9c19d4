/*
 * Drives the state of an evidence detail screen. It loads detail items from one of two APIs,
 * chosen by category, checks the user's coin balance before a detail action, and submits
 * notarization requests. Each request runs on the IO scheduler and passes through handle().
 * execute then writes the Async result into EvidenceDetailState via copy. When a notarization
 * succeeds, the matching confirm item is disabled in the item list.
 */
package cn.dralatia.filoink.evis_module.detail

import cn.dralatia.android.mvvmlite.update
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.ForensicsApi
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.detail.delegate.ConfirmDelegate
import cn.dralatia.filoink.evis_module.detail.delegate.TypeDelegate
import cn.dralatia.filoink.net.NetworkError
import cn.dralatia.filoink.net.QuClient
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

class EvidenceDetailViewModel(state: EvidenceDetailState) : BaseViewModel<EvidenceDetailState>(state) {
    private val forensicsApi = QuClient.INSTANCE.provideApi(ForensicsApi::class.java)
    private val evidenceApi   = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    private val notarizeApi   = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)
    private val userApi       = QuClient.INSTANCE.provideApi(UserApi::class.java)

    fun checkCoin(state: TypeDelegate.State) {
        val ob = userApi.profile().subscribeOnIO().handle().doOnNext {
            // A null or negative coinLast throws NetworkError with code 15002. The stream then
            // fails, and toDetailAction carries that failure instead of the state that was passed
            // in.
            it.coinLast?.takeIf { it >= 0 } ?: throw NetworkError("印币欠费", 15002)
        }
        // Only on success is the caller's TypeDelegate.State emitted as the action; loading and
        // failure states pass through unchanged.
        execute(ob) { copy(toDetailAction = if (it is Success) Success(state) else it) }
    }

    fun getDetail(type: CategoryType, id: String) {
        when(type) {
            is CategoryType.File,
            is CategoryType.Content ->
                execute(evidenceApi.detail(id).subscribeOnIO().handle().map { it.getItems() } ) {
                    // While loading or after a failure, invoke() returns null, so the previously
                    // shown items stay in place.
                    copy(items = it.invoke() ?: items, detail = it)
                }
            else -> execute(forensicsApi.detail(id).subscribeOnIO().handle().map { it.getItems() } ) {
                copy(items = it.invoke() ?: items, detail = it)
            }
        }
    }

    fun notarize(id: String, categoryType: CategoryType) {
        // File and Content map to notarize type 1 and every other category to 2; the same split
        // picks evidenceApi or forensicsApi in getDetail.
        val type = when(categoryType) {
            CategoryType.File,
            CategoryType.Content -> 1
            else -> 2
        }
        val ob = notarizeApi.notarize(NotarizeRequest(id, type))
            .subscribeOnIO()
            .handle()
            .map { id }

        execute(ob) {
            copy(items = reduce(items, it), notarize = it)
        }
    }

    // On success, disables the confirm item whose id was notarized.
    private fun reduce(items: List<ItemVO>, async: Async<String>): List<ItemVO> {
        // While notarize is loading or has failed, invoke() is null and the list is returned
        // unchanged.
        return async.invoke()?.let { id ->
            items.update({
                (it as ConfirmDelegate.State).copy(isEnabled = false)
            }, {
                it is ConfirmDelegate.State && it.id == id
            })
        } ?: items
    }
}
