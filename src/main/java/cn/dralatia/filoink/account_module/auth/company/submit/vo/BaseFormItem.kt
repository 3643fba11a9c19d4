/*
 * Base for form rows: the submitted value is originValue passed through formValueMapper when one
 * is set, and the field name is formName. Subclasses override the emptiness and validity defaults.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

abstract class BaseFormItem : IFormItem2 {

    abstract var originValue: Any?
    abstract var formValueMapper: ((Any?) -> Any?)?
    abstract var formName: String

    override fun getFieldValue(): Any? {
        if (formValueMapper != null) {
            return formValueMapper!!(originValue)
        }
        return originValue
    }

    override fun getFieldName(): String = formName
    override fun isValid(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }
}
