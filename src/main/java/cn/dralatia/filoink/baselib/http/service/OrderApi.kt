/*
 * Retrofit declarations for orders: creating one from a GenerateOrderDTO, reading it back by
 * numeric id, and listing purchasable goods.
 */
package cn.dralatia.filoink.baselib.http.service

import cn.dralatia.filoink.baselib.dto.FLResult
import cn.dralatia.filoink.baselib.dto.order.AppGenerateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderDTO
import cn.dralatia.filoink.baselib.dto.order.GenerateOrderResp
import cn.dralatia.filoink.baselib.dto.order.GoodsListItem
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    @POST("v2/order")
    fun createOrder(@Body body: GenerateOrderDTO): Observable<FLResult<AppGenerateOrderDTO>>

    /**
     * The Long id is sent as its decimal text in the query.
     */
    @GET("v2/order/orderInfo")
    fun getOrderInfo(@Query("id") id: Long): Observable<FLResult<GenerateOrderResp>>

    /**
     * This path lives under v2/goods rather than v2/order, and the data is a list of
     * GoodsListItem.
     */
    @GET("v2/goods/payList")
    fun getComboList(): Observable<FLResult<List<GoodsListItem>>>
}
