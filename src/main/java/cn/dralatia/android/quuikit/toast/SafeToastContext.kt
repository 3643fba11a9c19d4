/*
 * Wraps a context so the window manager reached through its application context swallows
 * exceptions from adding views, while updates and removals pass straight through.
 * getApplicationContext returns a wrapper whose getSystemService swaps in WindowManagerWrapper for
 * the window service; other names use the normal lookup.
 */
package cn.dralatia.android.quuikit.toast

import android.content.Context
import android.content.ContextWrapper
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

class SafeToastContext(context: Context, private val toast: Toast) : ContextWrapper(context) {


    override fun getApplicationContext(): Context {

        // A fresh wrapper around the real application context is built on every call.
        return ApplicationContextWrapper(
            baseContext.applicationContext
        )
    }


    class ApplicationContextWrapper(context: Context) : ContextWrapper(context) {
        override fun getSystemService(name: String): Any? {
            return if (Context.WINDOW_SERVICE == name) {
                // A new WindowManagerWrapper is made on each window-service lookup.
                WindowManagerWrapper(
                    baseContext.getSystemService(name) as WindowManager
                )
            } else super.getSystemService(name)
        }

    }


    /**
     *  拦截添加/更新/移除 View 的操作
     */
    class WindowManagerWrapper(val manager: WindowManager) : WindowManager by manager {

        override fun getDefaultDisplay(): Display = manager.defaultDisplay
        override fun addView(view: View, params: ViewGroup.LayoutParams) {
            // Any failure, such as BadTokenException when the window token is no longer valid, is
            // printed and dropped, so the view is just not added instead of crashing the caller.
            try {
                manager.addView(view, params)
            } catch (e: WindowManager.BadTokenException) {
                e.printStackTrace()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
            manager.updateViewLayout(view, params)
        }

        override fun removeView(view: View) {

            manager.removeView(view)
        }

        override fun removeViewImmediate(view: View) {
            manager.removeViewImmediate(view)
        }
    }
}
