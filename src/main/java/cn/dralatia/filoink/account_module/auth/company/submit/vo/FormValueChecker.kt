/*
 * Decides whether a raw form value counts as empty for an item.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

interface FormValueChecker {
    fun isEmpty(origin: Any?): Boolean
}
