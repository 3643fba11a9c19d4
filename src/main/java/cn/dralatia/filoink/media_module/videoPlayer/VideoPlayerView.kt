/*
 * Subclasses StandardGSYVideoPlayer with its own layout and mirrors playback state onto a custom
 * play icon. Each UI-state override calls the base version first, then marks iv_play selected only
 * while playing. Taps on that icon go through clickStartIcon, and stop reuses the same toggle. The
 * progress callback also writes the current and total time into a text view. The auto-hide timer
 * and the seek, volume and brightness dialogs are overridden with empty bodies, so none of them
 * run.
 */
package cn.dralatia.filoink.media_module.videoPlayer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import cn.dralatia.filoink.media_module.R

import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

open class VideoPlayerView : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context) {
        // The ?. call skips wiring when the inflated layout has no iv_play.
        findViewById<AppCompatImageView>(R.id.iv_play)?.setOnClickListener {
            clickStartIcon()
        }
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findViewById<AppCompatImageView>(R.id.iv_play)?.setOnClickListener {
            clickStartIcon()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_gsy_base_video_player
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.isSelected = false
    }

    /**
     * 更新进度及时间
     *
     * @param secProgress 缓冲进度
     */
    override fun setProgressAndTime(
        progress: Int,
        secProgress: Int,
        currentTime: Int,
        totalTime: Int,
        forceChange: Boolean
    ) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        Log.d(
            "setProgressAndTime",
            "progress :" + progress + " , secProgress, currentTime " + currentTime + ", totalTime:" + totalTime + ", forceChange"
        )
        // Builds "current/total" text, with each time formatted by CommonUtil.stringForTime.
        findViewById<TextView>(R.id.curr_time).text =
            CommonUtil.stringForTime(currentTime) + "/" + CommonUtil.stringForTime(totalTime)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<AppCompatImageView>(R.id.iv_play)?.isSelected = false
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.isSelected = true
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<AppCompatImageView>(R.id.iv_play)?.isSelected = false
    }

    override fun startDismissControlViewTimer() {
    }

    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Int,
        totalTime: String?,
        totalTimeDuration: Int
    ) {
    }

    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
    }

    override fun showBrightnessDialog(percent: Float) {
    }

    fun stop() {
        // Toggles only when the player is in a playing state and not paused, so calling stop on a
        // paused or idle player does not start playback.
        if (isInPlayingState && mCurrentState != CURRENT_STATE_PAUSE) {
            clickStartIcon()
        }
    }
}
