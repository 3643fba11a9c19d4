/*
 * MvRx fragment base with an empty invalidate, so subclasses need not override it.
 */
package cn.dralatia.filoink.common.mvrx

import com.airbnb.mvrx.BaseMvRxFragment

open class MVRXWrapperFragment: BaseMvRxFragment(){
    override fun invalidate() {

    }
}
