/*
 * A full-screen photo pager. route packs a start index and the path list, serialized by stringify,
 * into router arguments. initWidget reads them back, parses the list with Gson, wraps each path in
 * a PhotoVO and hands the result to the gallery. A page-change listener rewrites the app bar title
 * each time a page is selected.
 */
package cn.dralatia.filoink.evis_module.photo.preview

import android.graphics.Color

import androidx.viewpager2.widget.ViewPager2

import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.utillib.stringify
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.widget.gallery.PhotoGalleryView
import cn.dralatia.filoink.widget.gallery.PhotoVO

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PhotoPreviewActivity : BaseActivity() {
    companion object {
        const val PATH = "/photo/preview"

        const val ARG_SEL_POS = "ARG_SEL_POS"
        const val ARG_PATH_LIST = "ARG_PATH_LIST"

        fun route(selectPos: Int = 0, pathList: List<String>): IRouter {
            return Router.getInstance()
                .build(PATH)
                .with(ARG_SEL_POS, selectPos)
                .with(ARG_PATH_LIST, pathList.stringify())
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_photo_preview_pager
    }

    override fun initWidget() {

        // 0xFF000000 is a Long literal in Kotlin because it exceeds Int's range, so toInt() turns
        // it into the opaque-black ARGB int the call expects.
        findViewById<FLAppBar>(R.id.app_bar).setBGColor(0xFF000000.toInt())
        findViewById<FLAppBar>(R.id.app_bar).setState(
            IAppbar.State(
                Icons.ARROW_LEFT.copy(
                    color = Color.WHITE
                )
            )
        )
        findViewById<FLAppBar>(R.id.app_bar).onBack {
            finish()
        }

        val index = intent.getIntExtra(ARG_SEL_POS, 0)

        val pathListStr = intent.getStringExtra(ARG_PATH_LIST)
        // A missing extra falls back to "[]". A parse that throws becomes null through
        // runCatching, and a null result also becomes an empty list. So a bad argument leaves the
        // gallery empty instead of crashing the screen.
        val pathList =
            kotlin.runCatching {
                return@runCatching Gson().fromJson<List<String>>(
                    pathListStr ?: "[]",
                    object : TypeToken<List<String>>() {}.type
                )
            }.getOrNull() ?: ArrayList()

        val finalData = pathList.map {
            PhotoVO(it)
        }

        findViewById<PhotoGalleryView>(R.id.galleryView).setPageChangeListener(object :
          ViewPager2.OnPageChangeCallback() {
          // position is zero-based, so the title shows position + 1 over the photo count: position
          // 2 with 5 paths reads (3/5).
          override fun onPageSelected(position: Int) {
              findViewById<FLAppBar>(R.id.app_bar).setTitle("证据预览（${position + 1}/${finalData.size}）",-1)
          }
        })
        findViewById<PhotoGalleryView>(R.id.galleryView).setData(finalData)
        findViewById<PhotoGalleryView>(R.id.galleryView).setCurrent(index, false)
    }
}
