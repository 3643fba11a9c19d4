package cn.dralatia.filoink.glide

import android.widget.ImageView
import cn.dralatia.filoink.baselib.R
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop

fun RequestManager.easyLoad(
    img: ImageView,
    url: Any
) {
    // On failure the network error drawable is shown; no placeholder is set while loading.
    load(url)
        .transform(CenterCrop())
        .error(R.drawable.place_holder_net_work_err)
        .into(img)
}

/**
 * The same, called with the request manager as first argument.
 */
@JvmName("easyLoadWith")
fun easyLoad(requestManager: RequestManager, img: ImageView, url: Any) = requestManager.easyLoad(img, url)

//loads the image center-cropped and clipped to a circle
fun RequestManager.easyLoadWithCircle(
    img: ImageView,
    url: Any
) {
    // Center crop runs before the circle crop, so the circle is cut from a square filling the
    // view.
    load(url)
        .transform(CenterCrop(), CircleCrop())
        .error(R.drawable.place_holder_net_work_err)
        .into(img)
}
