/*
 * Payload-free action; being an object, every dispatch reuses one instance.
 */
package cn.dralatia.filoink.baselib.spf.action

import cn.dralatia.android.quredux.Action

object OnLogout : Action
