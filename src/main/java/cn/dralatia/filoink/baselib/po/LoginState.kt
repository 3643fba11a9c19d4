/*
 * Login slice in which a user counts as logged in once the token is non-empty.
 */
package cn.dralatia.filoink.baselib.po

data class LoginState(
    val token: String = ""
) {
    fun isLogin() = token.isNotEmpty()
}
