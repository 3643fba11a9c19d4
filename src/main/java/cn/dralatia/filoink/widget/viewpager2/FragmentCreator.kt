package cn.dralatia.filoink.widget.viewpager2

import androidx.fragment.app.Fragment

open class FragmentCreator<T>(val data: T, private val clazz: Class<*>) {
    /**
     * Hook for subclasses to pass [t] into the newly created [fragment].
     */
    open fun initArgument(t: T, fragment: Fragment) {}

    /**
     * A new fragment is made on every read, so callers must not expect the same instance twice.
     * The class needs a public no-arg constructor and must be a Fragment, or creation throws.
     */
    val fragment: Fragment
        get() {
            with(clazz.newInstance() as Fragment) {
                initArgument(data, this)
                return this
            }
        }
}
