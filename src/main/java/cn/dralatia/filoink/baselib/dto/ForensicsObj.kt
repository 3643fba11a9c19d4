/*
 * Carries one photo's GPS text, time and URL, each possibly null.
 */
package cn.dralatia.filoink.baselib.dto

data class ForensicsObj(val photoGps:String?,val photoTime:Long?,val photoUrl:String?) {
}
