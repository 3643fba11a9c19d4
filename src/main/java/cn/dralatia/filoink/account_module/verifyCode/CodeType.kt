/*
 * Maps each verification code purpose to the integer type it carries.
 */
package cn.dralatia.filoink.account_module.verifyCode

enum class CodeType(val type: Int) {
    Register(1), Rest_PWD(2);
}
