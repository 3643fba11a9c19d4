/*
 * Holds one selector form row (form key, raw picked value, title, shown text, placeholder) and
 * reports emptiness by passing the raw value to a pluggable checker, InputTypeVO.SimpleChecker by
 * default. Equality and hashing are hand-written, so two rows with different picked values can
 * still count as equal.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

/**
 * selector 表单类型数据
 */
data class SelectorTypeVO(
        override var formName: String,
        override var originValue: Any?,
        val title: String,// 标题
        var content: String?,// 内容
        val placeholder: String? = null,
        override var formValueMapper: ((Any?) -> Any?)? = null,
        val emptyChecker: FormValueChecker = InputTypeVO.SimpleChecker()
) : BaseFormItem(), ItemVO {

    override fun isEmpty(): Boolean {
        // Emptiness is judged on originValue, not on content, so a row with shown text can still
        // be empty.
        return emptyChecker.isEmpty(originValue)
    }

    // originValue 与 emptyChecker 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelectorTypeVO

        if (formName != other.formName) return false
        if (title != other.title) return false
        if (content != other.content) return false
        if (placeholder != other.placeholder) return false
        // Lambdas compare by their own equals, so two separately created mappers with the same
        // body usually differ.
        if (formValueMapper != other.formValueMapper) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the five fields equals compares, so equal rows always hash alike.
        var result = formName.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (formValueMapper?.hashCode() ?: 0)
        return result
    }
}
