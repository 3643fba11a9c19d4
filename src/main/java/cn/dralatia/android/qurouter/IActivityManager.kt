/*
 * Declares operations on the activity stack that address activities by path string or, in one
 * finishAllByRange overload, by class. The callbacks of navigateToActivity and
 * finishAllActivityExcept default to null, so callers may leave them out. getTopActivity returns a
 * nullable Activity.
 */
package cn.dralatia.android.qurouter

import android.app.Activity

interface IActivityManager {

    fun finishActivity()

    fun isExistActivity(path: String): Boolean

    fun finishActivity(path: String)

    fun navigateToActivity(path: String, notFound: (() -> Unit)? = null)

    fun finishAllActivityExcept(path: String, onComplete: (() -> Unit)? = null )

    fun finishAllActivity()

    fun getTopActivity(): Activity?

    fun finishAllByRange(beginClazz: Class<out Any>, endClazz: Class<out Any>)

    fun finishAllByRange(begin: String, end: String)

    /**
     * clearTop的时候，include表示是否销毁path本身
     * 比如PageA、PageB、PageC、PageD
     * 假如调用clearTop(PageB, include = false)，则剩下PageA、PageB
     * 调用clearTop(PageB, include = true)，则剩下PageA
     */
    fun clearTop(path: String, include: Boolean)

}
