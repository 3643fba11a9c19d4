/*
 * Carries a single non-null phone string as a request body.
 */
package cn.dralatia.filoink.baselib.dto.auth

data class DeleteAuthBody(

    val phone: String
)
