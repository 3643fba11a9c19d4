/*
 * Audio player built on the GSY video player. It swaps in its own layout and shows no seek
 * progress dialog. It also keeps the play button's selected flag in step with playback, so the
 * flag is set only while playing.
 */
package cn.dralatia.filoink.baselib.components.audioPlayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cn.dralatia.filoink.baselib.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class AudioPlayerView : StandardGSYVideoPlayer {
    constructor(context: Context, fullFlag: Boolean) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.view_gsy_base_audio_player
    }

    /**
     * Left empty so that dragging to seek shows no progress dialog.
     */
    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Int, totalTime: String?, totalTimeDuration: Int) {
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.isSelected = false
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<AppCompatImageView>(R.id.btn_play)?.isSelected = false
    }

    /**
     * Only the playing state selects btn_play; the complete, normal and pause states clear it.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.isSelected = true
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<AppCompatImageView>(R.id.btn_play)?.isSelected = false
    }

    /**
     * Unlike the null-safe lookups above, this throws if the layout has no btn_play.
     */
    fun getPlayBtn(): View {
        return findViewById<AppCompatImageView>(R.id.btn_play)
    }

    /**
     * Clears mNeedShowWifiTip before clickStartIcon, so this start skips the Wi-Fi tip.
     */
    fun triggerPlay() {
        mNeedShowWifiTip = false
        clickStartIcon()
    }
}
