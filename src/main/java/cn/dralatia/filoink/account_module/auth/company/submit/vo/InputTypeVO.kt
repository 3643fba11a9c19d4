/*
 * Holds one text input row: its field name, the current raw value, the Input view state, an
 * optional value mapper and an emptiness checker. Equality and hashing cover only the name, view
 * state and mapper, so an item and a copy of it with a new value compare equal.
 */
package cn.dralatia.filoink.account_module.auth.company.submit.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.account_module.auth.component.Input

data class InputTypeVO(
    override var formName: String,
    override var originValue: Any?,
    val viewModel: Input.State,
    override var formValueMapper: ((Any?) -> Any?)? = null,
    val emptyChecker: FormValueChecker = SimpleChecker()
) : BaseFormItem(), ItemVO {

    override fun isEmpty(): Boolean {
        return emptyChecker.isEmpty(originValue)
    }

    override fun areContentsTheSame(oldItem: ItemVO): Boolean {
        return super.areContentsTheSame(oldItem)
    }

    override fun areItemsTheSame(oldItem: ItemVO): Boolean {
        return super.areItemsTheSame(oldItem)
    }

    override fun getChangePayload(oldItem: ItemVO): Any? {
        return super.getChangePayload(oldItem)
    }

    // originValue and emptyChecker are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InputTypeVO

        if (formName != other.formName) return false
        if (viewModel != other.viewModel) return false
        if (formValueMapper != other.formValueMapper) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that equals compares, so equal items always get equal
        // hashes.
        var result = formName.hashCode()
        result = 31 * result + viewModel.hashCode()
        result = 31 * result + (formValueMapper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InputTypeVO(formName=$formName, originValue=$originValue, viewModel=$viewModel, formValueMapper=$formValueMapper, emptyChecker=$emptyChecker)"
    }

    /**
     * A string is empty only when its length is zero, so " " is not empty. Any other value is
     * empty only when null, so 0 is not empty.
     */
    class SimpleChecker : FormValueChecker {
        override fun isEmpty(origin: Any?): Boolean {
            return when (origin) {
                is String -> {
                    origin.isEmpty()
                }
                else -> {
                    origin == null
                }
            }
        }

    }

}
