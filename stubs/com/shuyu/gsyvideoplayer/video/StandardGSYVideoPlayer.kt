// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served by any registry): no decoder or
// renderer; a plain FrameLayout that inflates the subclass's getLayoutId(), keeps the url and the
// play state (normal -> playing <-> pause, error without a url) that clickStartIcon() moves through,
// and calls the changeUiTo*() / setProgressAndTime() hooks subclasses override.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class StandardGSYVideoPlayer : FrameLayout {

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, fullFlag: Boolean) : super(context) {
        mIfCurrentIsFullscreen = fullFlag
        init()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }

    protected var mCurrentState = CURRENT_STATE_NORMAL
    protected var mNeedShowWifiTip = true
    protected var mIfCurrentIsFullscreen = false
    protected var mUrl: String = ""
    protected var mTitle: String = ""
    protected var mCache = false

    /** Playing, buffering or paused; not idle, finished or failed. */
    val isInPlayingState: Boolean
        get() = mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE &&
            mCurrentState != CURRENT_STATE_ERROR

    val currentState: Int get() = mCurrentState

    private fun init() {
        val layout = getLayoutId()
        if (layout != 0) View.inflate(context, layout, this)
    }

    /** 0 = no layout of its own. */
    open fun getLayoutId(): Int = 0

    open fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        mUrl = url
        mCache = cacheWithPlay
        mTitle = title
        setStateAndUi(CURRENT_STATE_NORMAL)
        return true
    }

    /** Starts from idle/finished/failed, pauses while playing, resumes while paused. */
    open fun clickStartIcon() {
        when (mCurrentState) {
            CURRENT_STATE_NORMAL, CURRENT_STATE_ERROR, CURRENT_STATE_AUTO_COMPLETE -> startPlayLogic()
            CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START -> setStateAndUi(CURRENT_STATE_PAUSE)
            CURRENT_STATE_PAUSE -> setStateAndUi(CURRENT_STATE_PLAYING)
        }
    }

    open fun startPlayLogic() {
        if (mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR)
            return
        }
        // Playing follows at once with no media prepared here; the library stays in preparing
        // until its player reports the media ready.
        setStateAndUi(CURRENT_STATE_PREPAREING)
        setStateAndUi(CURRENT_STATE_PLAYING)
        setProgressAndTime(0, 0, 0, 0, false)
        startDismissControlViewTimer()
    }

    /** Marks the end of the media, as the decoder would. */
    open fun onAutoCompletion() = setStateAndUi(CURRENT_STATE_AUTO_COMPLETE)

    open fun release() = setStateAndUi(CURRENT_STATE_NORMAL)

    protected open fun setStateAndUi(state: Int) {
        mCurrentState = state
        when (state) {
            CURRENT_STATE_NORMAL -> changeUiToNormal()
            CURRENT_STATE_PREPAREING -> changeUiToPreparingShow()
            CURRENT_STATE_PLAYING -> changeUiToPlayingShow()
            CURRENT_STATE_PAUSE -> changeUiToPauseShow()
            CURRENT_STATE_AUTO_COMPLETE -> changeUiToCompleteShow()
            CURRENT_STATE_ERROR -> changeUiToError()
        }
    }

    // UI hooks: the stand-in draws no controls of its own.
    protected open fun changeUiToNormal() {}
    protected open fun changeUiToPreparingShow() {}
    protected open fun changeUiToPlayingShow() {}
    protected open fun changeUiToPauseShow() {}
    protected open fun changeUiToCompleteShow() {}
    protected open fun changeUiToError() {}
    protected open fun startDismissControlViewTimer() {}
    protected open fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {}
    protected open fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Int, totalTime: String?, totalTimeDuration: Int) {}
    protected open fun showVolumeDialog(deltaY: Float, volumePercent: Int) {}
    protected open fun showBrightnessDialog(percent: Float) {}

    companion object {
        const val CURRENT_STATE_NORMAL = 0
        const val CURRENT_STATE_PREPAREING = 1
        const val CURRENT_STATE_PLAYING = 2
        const val CURRENT_STATE_PLAYING_BUFFERING_START = 3
        const val CURRENT_STATE_PAUSE = 5
        const val CURRENT_STATE_AUTO_COMPLETE = 6
        const val CURRENT_STATE_ERROR = 7
    }
}
