/*
 * Builds the fixed list of home-page rows. The order is: a banner, a four-item "capture" group, a
 * spacer, a two-item "store" group, a spacer, the forensics notice and a final spacer. Image
 * sources come from the skin model in CommonRes. Each one falls back to an empty string when any
 * link in the chain is null. The list is rebuilt on every call, and the text is fixed in the code.
 */
package cn.dralatia.filoink.evis_module.homepage

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.buildin.Space
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.homepage.delegate.BannerDelegate
import cn.dralatia.filoink.evis_module.homepage.delegate.EvisDelegate
import cn.dralatia.filoink.evis_module.homepage.delegate.ForensicsNoticeDelegate
import com.dralatia.res_lib.CommonRes

class HomePageRepo {
    companion object {
        fun getList(): List<ItemVO> {
            // If `res`, `skinMobileModel` or `homePics` is null, all six grid images fall back to
            // "".
            val homePics = CommonRes.res?.skinMobileModel?.homePics
            val banner: String = CommonRes.res?.skinMobileModel?.otherPics?.bannerPic ?: ""
            val soundImg = homePics?.soundPic ?: ""
            val videoImg = homePics?.videoPic ?: ""
            val photoImg = homePics?.photoPic ?: ""
            val screenImg = homePics?.screenPic ?: ""
            val fileImg = homePics?.filePic ?: ""
            val textImg = homePics?.textPic ?: ""

            // List order is display order. Each entry type here must have a delegate registered in
            // HomePageFragment's `bind`, or it cannot be rendered.
            return listOf(
                BannerDelegate.State(icon = banner),
                EvisDelegate.State(
                    title = "我要取证",
                    items = listOf(
                        EvisDelegate.SubItemState(
                            title = "录音取证",
                            icon = soundImg,
                            path = "",
                            type = CategoryType.Audio.type,
                            showBottomDivider = true,
                            showRightDivider = true
                        ),
                        EvisDelegate.SubItemState(
                            title = "录像取证",
                            icon = videoImg,
                            path = "",
                            type = CategoryType.Video.type,
                            showBottomDivider = true
                        ),
                        EvisDelegate.SubItemState(
                            title = "拍照取证",
                            icon = photoImg,
                            path = "",
                            type = CategoryType.Photo.type,
                            showRightDivider = true
                        ),
                        EvisDelegate.SubItemState(
                            title = "录屏取证",
                            icon = screenImg,
                            path = "",
                            type = CategoryType.Screen.type
                        )
                    )
                ),
                Space.State(15),
                EvisDelegate.State(
                    title = "我要存证",
                    items = listOf(
                        EvisDelegate.SubItemState(
                            title = "文件存证",
                            path = "evidence_file",
                            type = CategoryType.File.type,
                            icon = fileImg,
                            showRightDivider = true
                        ),
                        EvisDelegate.SubItemState(
                            title = "内容存证",
                            path = "evidence_content",
                            type = CategoryType.Content.type,
                            icon = textImg
                        )
                    )
                ),
                Space.State(15),
                ForensicsNoticeDelegate.ForensicsNoticeItem(),
                Space.State(15)
            )
        }
    }
}
