/*
 * Wraps the email address sent in a code request body.
 */
package cn.dralatia.filoink.baselib.dto

data class GetEmailCodeRequest(val email:String) {
}
