/*
 * Pairs a phone number with an integer type for an SMS code request.
 */
package cn.dralatia.filoink.baselib.dto

data class GetSmsCodeRequest(val phone:String, val type:Int) {
}
