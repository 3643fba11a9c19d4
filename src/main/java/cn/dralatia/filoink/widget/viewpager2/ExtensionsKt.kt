/*
 * ViewPager2 helpers. bind builds a fragment state adapter from a configuration. The callback
 * helper runs a setup lambda before registering. Class lists become creators carrying Unit data.
 */
package cn.dralatia.filoink.widget.viewpager2

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.bind(configuration: ViewPager2Configuration): ViewPager2FragmentStateAdapter {
    return ViewPager2FragmentStateAdapter(
        this, configuration
    )
}

fun ViewPager2._registerOnPageChangeCallback(action: (OnPageChangeCallbackImpl.() -> Unit)?) {
    OnPageChangeCallbackImpl().let {
        action?.invoke(it)
        // Registration happens after the lambda has run, so listeners are set before the first
        // callback.
        registerOnPageChangeCallback(it)
    }
}

fun List<Class<*>>.toFragmentCreator(): List<FragmentCreator<Unit>> {
    return map { fc ->
        FragmentCreator(Unit, fc)
    }
}
