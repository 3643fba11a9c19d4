/*
 * Registers the media module's preview, playback and cropping pages with the shared Router under
 * underscore-style keys, which DirectMatcher looks up by exact string.
 */
package cn.dralatia.android.qurouter

class Media_moduleRouteTable : RouteTable{
    override fun register() {
        Router.instance.run {
            registerRoute("not_support_preview", cn.dralatia.filoink.media_module.unsupport.NotSupportPreviewActivity::class.java)
            registerRoute("video_player", cn.dralatia.filoink.media_module.videoPlayer.VideoPlayerActivity::class.java)
            // This key launches media_module's PhotoPreviewActivity, a different class from the
            // one AppRouteTable registers under "/photo/preview".
            registerRoute("picture_preview", cn.dralatia.filoink.media_module.image.PhotoPreviewActivity::class.java)
            registerRoute("web_screenshot_preview", cn.dralatia.filoink.media_module.largeImage.WebScreenshotPreviewActivity::class.java)
            registerRoute("image_crop", cn.dralatia.filoink.media_module.imageCrop.ImageCropActivity::class.java)
            registerRoute("content_preview", cn.dralatia.filoink.media_module.text.ContentPreviewActivity::class.java)
        }
    }
}
