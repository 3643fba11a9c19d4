/*
 * Plays a video whose URL arrives as a routed "url" argument. GSYVideoOptionBuilder configures the
 * VideoPlayerView from the layout, and the back icon finishes the activity.
 */
package cn.dralatia.filoink.media_module.videoPlayer

import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.common.BaseActivity
import cn.dralatia.filoink.media_module.R

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class VideoPlayerActivity : BaseActivity() {

    override fun initWidget() {
        //close
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            close()
        }

        GSYVideoOptionBuilder().setUrl(parse(this, "url"))
            .build(findViewById<VideoPlayerView>(R.id.videoView))
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_video_player
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed, so playback and its resources do not
        // outlive the screen.
        findViewById<VideoPlayerView>(R.id.videoView).release()
    }


}
