/*
 * Shows one fragment of its adapter at a time inside this frame and hides the rest in a single
 * FragmentTransaction. Setting adapter moves the observer to the new adapter, takes its
 * FragmentManager and notifies it. That notification calls render, which redisplays the current
 * position, and later notifications do the same. Fragments are looked up by their adapter tag, and
 * one not found is added when it is first shown.
 */
package cn.dralatia.android.quuikit.page

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class QuPage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adapter: PageFragmentAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(dataSetObserver)
            field = value
            manager = value?.manager
            value?.registerDataSetObserver(dataSetObserver)
            value?.notifyDataSetChanged()
        }

    private var current: Int = 0
    private var manager: FragmentManager? = null
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            render()
        }
    }

    fun setCurrent(position: Int) {
        showFragment(position)
    }

    private fun render() {
        setCurrent(current)
    }

    private fun showFragment(position: Int, reset: Boolean = false, allowingStateLoss: Boolean = false) {
        current = position
        // With no manager the transaction is null, and every step below does nothing.
        val transaction = manager?.beginTransaction()
        val count = adapter?.getCount() ?: 0
        // For example, with three fragments and current 1, positions 0 and 2 are hidden and 1 is
        // shown, or removed and added again when reset is set.
        for (i in 0 until count) {
            if (i == current) {
                if (reset) {
                    remove(transaction, i)
                    add(transaction, i)
                } else {
                    show(transaction, i)
                }
            } else {
                hide(transaction, i)
            }
        }
        if (allowingStateLoss) {
            transaction?.commitNowAllowingStateLoss()
        } else {
            // commitNow applies the transaction before returning, so tag lookups in the next
            // render see these changes.
            transaction?.commitNow()
        }
    }

    private fun add(transaction: FragmentTransaction?, position: Int) {
        val item = adapter?.getItem(position)
        val tag = adapter?.getTag(position)
        // Item and tag are non-null whenever an adapter is set.
        transaction?.add(this@QuPage.id, item!!, tag!!)
    }

    private fun remove(transaction: FragmentTransaction?, position: Int) {
        val tag = adapter?.getTag(position)
        val fragment = manager?.findFragmentByTag(tag)
        if (fragment != null) transaction?.remove(fragment)
    }

    private fun show(transaction: FragmentTransaction?, position: Int) {
        val tag = adapter?.getTag(position)
        val fragment = manager?.findFragmentByTag(tag)
        if (fragment == null) {
            add(transaction, position)
        } else {
            transaction?.show(fragment)
        }
    }

    private fun hide(transaction: FragmentTransaction?, position: Int) {
        val tag = adapter?.getTag(position)
        val fragment = manager?.findFragmentByTag(tag)
        if (fragment != null) transaction?.hide(fragment)
    }
}
