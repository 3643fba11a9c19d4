/*
 * View model for one evidence category list: it loads the list page by page and asks the server to
 * notarize single items. refresh puts a fresh PageInfo in state and then calls loadMoreData, which
 * reads that state and passes the next page index to getData. getData maps the response through
 * mapper and merges it into items, with pageInfo tracking paging. notarize sends the request,
 * posts a NotarizeEvent once it succeeds and keeps the async result in the notarize field.
 */
package cn.dralatia.filoink.evis_module.category

import cn.dralatia.android.mvvmlite.update
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.baselib.dto.EvidenceListResponse
import cn.dralatia.filoink.baselib.dto.NotarizeRequest
import cn.dralatia.filoink.baselib.http.handle
import cn.dralatia.filoink.baselib.http.service.EvidenceApi
import cn.dralatia.filoink.baselib.http.service.NotarizeApi
import cn.dralatia.filoink.baselib.listview.PageInfo
import cn.dralatia.filoink.common.mvrx.BaseViewModel
import cn.dralatia.filoink.event.NotarizeEvent
import cn.dralatia.filoink.net.QuClient
import com.airbnb.mvrx.Async
import com.jeremyliao.liveeventbus.LiveEventBus

class CategoryVM(state: CategoryState) : BaseViewModel<CategoryState>(state) {
    private val evisApi = QuClient.INSTANCE.provideApi(EvidenceApi::class.java)
    //公证
    private val notarizeApi = QuClient.INSTANCE.provideApi(NotarizeApi::class.java)
    /**
     * Built on CategoryType.mapper, so one element with an unknown type code throws inside the Rx
     * map and fails the whole page; a null certUrl becomes an empty string.
     */
    private val mapper: (EvidenceListResponse) -> List<CategoryDelegate.State> = { data ->
            data.elements.map {
                CategoryDelegate.State(
                    it.id, // id
                    it.name, // name
                    CategoryType.mapper(it.type), // type
                    it.time, // time
                    it.notarizeStatus, // notarize
                    it.certUrl ?: "", // cert
                    it.status // status
                )
            }
        }
    init {
        logStateChanges() //添加监听事件
    }

    fun initialize(type: CategoryType) {
        refresh(type)
    }

    fun notarize(id: String, type: CategoryType) {
        // getType turns the category into the request's type code, and map swaps the response for
        // the item id so that the event and the state both carry it.
        val observable = notarizeApi.notarize(NotarizeRequest(id, getType(type)))
            .subscribeOnIO()
            .handle()
            .map { id }
            .doOnNext { LiveEventBus.get<NotarizeEvent>("Notarize_Event").post(NotarizeEvent(type, id)) }
        execute(observable) {
            copy(
                notarize = it
            )
        }
    }

    private fun updateNotarizedItem(items: List<Any>, id: String): List<Any> {
        return items.update( {
            (it as CategoryDelegate.State).copy(notarized = true)
        }, {
            it is CategoryDelegate.State && it.id == id
        }).toList()
    }

    private fun getType(type: CategoryType): Int {
        // File and Content give 1, and every other category, Web included, gives 2.
        return when(type == CategoryType.File || type == CategoryType.Content) {
            true -> 1
            false -> 2
        }
    }

    fun loadMoreData(type: CategoryType) {
        withState {
            // Asks for the page after the stored index, so each call moves one page forward from
            // what state holds.
            getData(type, it.pageInfo.pageSize, it.pageInfo.pageIndex + 1)
        }
    }

    fun refresh(type: CategoryType) {
        val pageInfo = PageInfo<Any>()
        // MvRx runs pending setState blocks before withState, so loadMoreData reads this reset
        // pageInfo rather than the old one.
        setState {
            copy(pageInfo = pageInfo)
        }
        loadMoreData(type)
    }

    private fun getData(categoryType: CategoryType, pageSize: Int, pageIndex: Int) {
        // The API takes the page index first, then the page size, then the category code.
        val single = evisApi.evidence(pageIndex, pageSize, categoryType.type)
            .subscribeOnIO()
            .handle()
            .map { mapper(it) } //转换一下数据类型
        // handleResult merges the new rows with the current items, and reduce moves pageInfo
        // forward based on the same result.
        execute(single) {req: Async<List<CategoryDelegate.State>> ->
            copy(
                items = pageInfo.handleResult(req, items),
                pageInfo = pageInfo.reduce(req)
            )
        }
    }

}
