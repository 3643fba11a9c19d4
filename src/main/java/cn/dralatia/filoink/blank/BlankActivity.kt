/*
 * Shows the activity_blank layout; all setup and navigation come from BaseActivity.
 */
package cn.dralatia.filoink.blank

import cn.dralatia.filoink.R
import cn.dralatia.filoink.common.BaseActivity

class BlankActivity : BaseActivity() {

    override fun getLayoutRes() = R.layout.activity_blank
}
