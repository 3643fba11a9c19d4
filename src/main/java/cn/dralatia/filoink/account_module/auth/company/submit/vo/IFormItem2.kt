/*
 * Contract for one form field: its submitted name and value, its emptiness and its validity.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

interface IFormItem2 {
    fun getFieldValue(): Any?
    fun getFieldName(): String
    fun isEmpty(): Boolean
    fun isValid(): Boolean
}
