/*
 * Keeps a list of live activities, in creation order, through lifecycle callbacks set up in
 * initialize; the last entry is taken as the top. Path-based calls turn a path into a class
 * through Router's route table and match activities only by exact class, so subclasses never
 * match. Most calls both finish activities and remove them from the list at once; the later
 * destroy callback removes them again, which does nothing once they are gone.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.app.Application

internal class QuActivityManager private constructor(): IActivityManager {

    companion object {
        /**
         * Lazy singleton; instanceOf exposes the same instance to Java callers.
         */
        val INSTANCE: QuActivityManager by lazy { QuActivityManager() }

        @JvmName("instanceOf")
        fun getINSTANCE(): QuActivityManager = INSTANCE
    }

    /**
     * Grows only after initialize has registered the callbacks; activities created before that are
     * never tracked.
     */
    private val stack = ArrayList<Activity>()

    fun initialize(context: Application) {
        context._registerActivityLifecycleCallbacks {
            _onActivityCreated { activity, _ ->
                activity?.let {
                    stack.add(it)
                }
            }

            _onActivityDestroyed { activity ->
                activity?.let {
                    stack.remove(it)
                }
            }
        }
    }

    /**
     * 结束栈顶的那个 activity
     */
    override fun finishActivity() {
        if (stack.isEmpty()) return
        // Only finishes; the entry leaves the list when the destroy callback runs.
        stack.last()?.finish()
    }

    /**
     * 结束所有 [path] 指定的 activity
     */
    override fun finishActivity(path: String) {
        // An unknown path does nothing.
        Router.getInstance().routeTable()[path]?.run clazz@{
            stack.iterator().run {
                forEach {
                    if (it?.javaClass == this@clazz) {
                        // Removal goes through the iterator so that the list can change during the
                        // loop without a ConcurrentModificationException.
                        remove()
                        it?.finish()
                    }
                }
            }
        }
    }

    /**
     * 结束所有 activity
     */
    override fun finishAllActivity() {
        stack.iterator().apply {
            forEach {
                if (it != null) {
                    remove()
                    it?.finish()
                }
            }
        }
    }

    /**
     * 结束除了 [path] 指定的其他所有 activity
     * [onComplete] - 清除工作完成时调用的函数
     */
    override fun finishAllActivityExcept(path: String, onComplete: (() -> Unit)?) {
        // If the path is not in the route table, nothing is finished and onComplete is never
        // called.
        Router.getInstance().routeTable()[path]?.run clazz@{
            stack.iterator().run {
                forEach {
                    if (it?.javaClass != this@clazz) {
                        remove()
                        it?.finish()
                    }
                }
            }

            // Runs once the finish requests are made; finish() does not wait, so the activities
            // may not be destroyed yet.
            run { onComplete?.invoke() }
        }
    }

    /**
     * 结束 activity1 到 activity2 之间的所有 activity
     */
    override fun finishAllByRange(begin: String, end: String) {
        // Both paths must resolve to classes, or nothing happens.
        Router.getInstance().routeTable()[begin]?.let { beginClazz ->
            Router.getInstance().routeTable()[end]?.let { endClazz ->
                finishAllByRange(beginClazz, endClazz)
            }
        }
    }

    /**
     * 结束 activity1 到 activity2 之间的所有 activity
     */
    override fun finishAllByRange(beginClazz: Class<*>, endClazz: Class<*>) {
        // Pass one also removes null entries; a later match overwrites an earlier one, so the
        // topmost instance of each class is kept.
        var began = false
        var beginActivity: Activity? = null
        var endActivity: Activity? = null

        stack.iterator().run {
            forEach {
                if(it == null) {
                    remove()
                    return@forEach
                }

                when {
                    it.javaClass == beginClazz -> {
                        beginActivity = it
                    }
                    it.javaClass == endClazz -> {
                        endActivity = it
                    }
                }
            }
        }

        if (beginActivity == null && endActivity == null) {
            return
        }

        // If only one end is found, only that activity is finished, and its entry stays until its
        // destroy callback runs.
        if (beginActivity == null) {
            endActivity?.run { finish() }
        } else if (endActivity == null) {
            beginActivity?.run { finish() }
        } else {
            // The walk goes from the bottom: with [A, B, C, D], begin B and end D, it finishes B,
            // C and D; with begin D and end B, it reaches B first and finishes B only.
            stack.iterator().run {
                forEach {
                    if (began) {
                        it?.run { finish() }
                        remove()
                        if (it == endActivity) return
                        return@forEach
                    }

                    when {
                        it == beginActivity -> {
                            began = true
                            it!!.finish()
                            remove()
                        }
                        it == endActivity -> {
                            it!!.finish()
                            remove()
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * activity 跳转到指定 activity ([path])，栈中保留 activity 到 [path]，
     * 即栈顶是 [path]
     * [notFound] 如果目标 activity 在栈中不存在，则回调该函数
     */
    override fun navigateToActivity(path: String, notFound: (() -> Unit)?) {
        // notFound runs both when the path is unknown and when no instance of its class is in the
        // list.
        if (!isExistActivity(path)) {
            notFound?.invoke()
            return
        }

        val clazz = Router.getInstance().routeTable()[path]
        // Walks down from the top and stops at the first match, so with [A, B, C] and path A, C
        // and B are finished and A stays on top.
        var i = stack.size - 1
        while(i >= 0) {
            val activity = stack[i]
            if (activity?.javaClass == clazz) {
                break
            }
            stack.remove(activity)
            activity?.finish()

            i --
        }
    }

    /**
     * 清理直到 [path] 这个 activity 剩在栈顶，即 [path] 为栈顶 activity
     * [include] 清理结束后，是包含 path 这个 activity 还是不包含，
     * 即，true 的话，栈顶就不是 path 这个 activity，在回退过程中不会回到 path 这个
     * activity。
     */
    override fun clearTop(path: String, include: Boolean) {
        // An absent path returns silently, with no callback.
        if (!isExistActivity(path)) return

        val clazz = Router.getInstance().routeTable()[path]
        var i = stack.size - 1
        while (i >= 0) {
            val activity = stack[i]
            if (activity?.javaClass == clazz) {
                // With include, the matched activity is finished too, so going back lands beneath
                // it.
                if (include) {
                    stack.remove(activity)
                    activity.finish()
                }
                break
            }

            stack.remove(activity)
            activity?.finish()

            i --
        }
    }

    /**
     * 判断 activity 是否在栈中存在
     */
    override fun isExistActivity(path: String): Boolean {
        val clazz = Router.getInstance().routeTable()[path]
        if(clazz != null) {
            stack.iterator().forEach {
                if (it?.javaClass == clazz) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 获取栈顶 activity
     */
    override fun getTopActivity(): Activity? {
        // Returns null when nothing is tracked.
        return stack.lastOrNull()
    }
}
