/*
 * Auth type and status start at the none and default constants, with a nullable HTTP code.
 */
package cn.dralatia.filoink.baselib.po

import cn.dralatia.filoink.constants.AuthStatus
import cn.dralatia.filoink.constants.AuthType

data class AuthState(
    val httpCode: Int? = null,
    val authType: Int = AuthType.TYPE_NONE,
    val authState: Int = AuthStatus.DEFAULT
)
