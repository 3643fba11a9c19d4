/*
 * Root state object: one immutable IState whose slices each start from their own default values.
 */
package cn.dralatia.filoink.baselib.po

import cn.dralatia.android.quredux.IState
import cn.dralatia.filoink.baselib.dto.ProfileResponse

data class AppState(
    val login: LoginState = LoginState(),
    val userInfo: ProfileResponse = ProfileResponse(),
    val notarize: NotarizeState = NotarizeState(),
    val config: ConfigState = ConfigState(),
    @get:JvmName("authState") val authState: AuthState = AuthState()
) : IState {
    /**
     * Compiles beside the property because its JVM getter is renamed to authState.
     */
    fun getAuthState(): AuthState = authState
}
