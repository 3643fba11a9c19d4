/*
 * Draws a recording waveform in several layers: a grey backdrop, a vertical centre line with a dot
 * at each end, and bars that scroll left from the centre. The backdrop is a horizontal baseline,
 * short ticks right of centre and full-height marks on both sides. Each onDraw polls
 * onAmplitudeGetter once. That getter comes either from setAmplitude, where a ticker redraws on
 * 150 ms boundaries while playing, or from onVolumeReceive, where each pushed volume triggers a
 * redraw. While playing, every draw pushes a new bar height onto the front of waveList and drops
 * the last one. Stopping discards the list, and the next onDraw recreates it sized to the current
 * width.
 */
package cn.dralatia.filoink.bizView.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import cn.dralatia.filoink.R
import java.util.LinkedList
import kotlin.math.roundToInt

class QuWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * Upper bound for amplitudes; newElement scales against it, and drawWaveLine skips all bars
     * for values outside 0..maxAmplitude.
     */
    private val maxAmplitude: Int

    /**
     * Becomes true once volumes are pushed through onVolumeReceive; after that, attaching or
     * changing play state no longer posts the ticker.
     */
    private var autoReceiveVolume = false
    private var onAmplitudeGetter: () -> Int = { 0 }
    private var isPlaying = false


    private val waveSpace: Int = getDp(8)
    private val waveWidth: Int = getDp(3)
    private val fixedLineWidth: Int = getDp(1)
    private val fixedLineSpace: Int = getDp(8)
    private val fixedLineHeight: Int = getDp(20)
    private val centreLineWidth: Int = getDp(2)

    private var centreX = 0
    private var centreY = 0
    /**
     * Half heights of the bars in pixels, with index 0 nearest the centre line; null until the
     * first onDraw.
     */
    private var waveList: LinkedList<Int>? = null

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.QuWaveView)
        // Defaults to 0x8000.
        maxAmplitude = attr.getInt(R.styleable.QuWaveView_qu_wave_max_amplitude, 0x8000)
        attr.recycle()
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centreX = measuredWidth / 2
        centreY = measuredHeight / 2
    }

    override fun onDraw(canvas: Canvas) {
        Log.d("WaveView", "onDraw")

        // Created lazily because the bar count depends on the laid-out width.
        if (waveList == null) {
            waveList = createElements(getWaveLineNumber())
        }

        Log.d("WaveView", "onDraw, ${waveList!!.size}")

        drawFixedLine(canvas)
        drawCentreLine(canvas)
        drawWaveLine(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!autoReceiveVolume) {
            handler.post(ticker)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(ticker)
    }

    fun setPlayState(play: Boolean) {
        isPlaying = play
        if (!autoReceiveVolume) {
            // The handler is null while detached; in that case onAttachedToWindow posts the ticker
            // instead.
            handler?.post(ticker)
        }
        if (!isPlaying) {
            waveList?.clear()
            waveList = null
        }
    }

    fun setAmplitude(block: () -> Int) {
        autoReceiveVolume = false
        onAmplitudeGetter = block
    }

    fun onVolumeReceive(volume: Int) {
        autoReceiveVolume = true
        // Maps a 0..100 volume linearly, e.g. 50 with maxAmplitude 32768 gives 16384.
        onAmplitudeGetter = {
            (volume.toDouble() / 100.0 * maxAmplitude).toInt()
        }
        Log.d("WaveView", "onVolumeReceive, ${onAmplitudeGetter()}")
        invalidate()
    }

    private fun drawWaveLine(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#ff666666")
        paint.strokeWidth = waveWidth.toFloat()

        val amplitude = onAmplitudeGetter()
        Log.d("WaveView", "drawWaveLine, $amplitude ,height ${newElement(amplitude)}")
        // Returning here skips both the list shift and the drawing, so that frame shows no bars.
        if (amplitude > maxAmplitude || amplitude < 0) {
            return
        }

        if (isPlaying) {
            waveList!!.add(0, newElement(amplitude))
            waveList!!.pollLast()
        }

        for (i in 0 until getWaveLineNumber()) {
            if (waveList == null) {
                continue
            }

            val rectF = RectF()

            // Bar i spans waveWidth pixels, ending (i+1) spaces left of centre; at density 1 bar 0
            // covers centreX-11 to centreX-8.
            rectF.left = (centreX - i.inc() * waveSpace - i.inc() * waveWidth).toFloat()
            rectF.top = centreY - waveList!![i].toFloat()

            rectF.right = (centreX - i.inc() * waveSpace - i * waveWidth).toFloat()
            rectF.bottom = centreY + waveList!![i].toFloat()

            canvas.drawRect(rectF, paint)
        }
    }

    private fun drawCentreLine(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.strokeWidth = centreLineWidth.toFloat()
        paint.color = Color.parseColor("#FF999999")
        canvas.drawLine(
            centreX.toFloat(), 0f,
            centreX.toFloat(), measuredHeight.toFloat(), paint
        )

        val paint2 = Paint()
        paint2.isAntiAlias = true
        paint2.color = Color.parseColor("#FF333333")

        val radius = getDp(4).toFloat()

        // Dots sit at the top and bottom ends of the centre line, inset by their own radius so
        // they are not clipped.
        canvas.drawCircle(centreX.toFloat(), radius, radius, paint2)
        canvas.drawCircle(centreX.toFloat(), measuredHeight - radius, radius, paint2)
    }

    private fun drawFixedLine(canvas: Canvas) {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#FFDDDDDD")

        val r1 = Rect()
        r1.left = 0
        r1.top = (canvas.height - fixedLineWidth).div(2)
        r1.right = canvas.width
        r1.bottom = r1.top + fixedLineWidth
        canvas.drawRect(r1, paint)

        // Ticks are drawn right of centre only; at density 1, tick a starts at centreX + 1 + a +
        // 8(a+1).
        for (a in 0 until getFixedLineNumber()) {
            var xoffset = centreX + centreLineWidth / 2
            val rectF = RectF()
            xoffset += fixedLineWidth * a
            xoffset += fixedLineSpace * a.plus(1)
            rectF.left = xoffset.toFloat()
            rectF.top = centreY.toFloat() - fixedLineHeight / 2
            rectF.right = rectF.left + fixedLineWidth
            rectF.bottom = centreY.toFloat() + fixedLineHeight / 2
            canvas.drawRect(rectF, paint)
        }

        // Full-height marks repeat every eight tick pitches (72 px at density 1); with width 362
        // that gives (180 - 4) / 72 = 2 marks per side.
        val count = ((fixedLineSpace + fixedLineWidth) * 8).let {
            (canvas.width - centreLineWidth).div(2).minus(fixedLineSpace.div(2)).div(it)
        }

        for (i in 0 until count) {
            val offset = canvas.width / 2 + centreLineWidth / 2 + fixedLineSpace.div(2)
            val r2 = Rect()
            r2.left = offset + i.inc() * ((fixedLineSpace + fixedLineWidth) * 8) - fixedLineWidth.div(2)
            r2.right = r2.left + fixedLineWidth
            r2.top = 0
            r2.bottom = canvas.height
            canvas.drawRect(r2, paint)

            var r3 = Rect()
            // Mirrors r2 to the left of the centre at the same distance.
            r3.left = offset - i.inc() * ((fixedLineSpace + fixedLineWidth) * 8) - fixedLineWidth.div(2)
            r3.right = r3.left + fixedLineWidth
            r3.top = 0
            r3.bottom = canvas.height
            canvas.drawRect(r3, paint)
        }
    }

    private val ticker = object : Runnable {
        override fun run() {
            invalidate()
            // Rescheduling stops once playback ends, leaving one final redraw.
            if (isPlaying) {
                val uptime = SystemClock.uptimeMillis()
                val interval = 150L
                // Aligns the next run to a multiple of 150 ms; for example, uptime 1000 schedules
                // 1050.
                val next = uptime + (interval - uptime % interval)
                handler.postAtTime(this, next)
            }
        }
    }

    /**
     * Truncates toward zero; 3dp at density 2.625 is 7.875, which becomes 7.
     */
    private fun getDp(dp: Number): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Zero half heights produce flat bars until real amplitudes shift in.
     */
    private fun createElements(count: Int) = LinkedList<Int>().apply {
        for (i in 0 until count) {
            add(0)
        }
    }

    // Maps an amplitude onto a half bar height between 10dp and 50dp
    private fun newElement(amplitude: Int): Int {
        val waveWidthMax = getDp(100) / 2
        val y = getDp(20) / 2
        // At density 1 with maxAmplitude 32768, amplitude 16384 gives 0.5 × 40 + 10 = 30.
        val x = amplitude.toFloat().div(maxAmplitude).times(waveWidthMax - y)
        return (x + y).roundToInt()
    }

    private fun getAmplitudeByPercent(p: Double): Int {
        val y = getDp(20) / 2
        val waveWidthMax = (getDp(100) / 2 - y).toDouble()
        return (p * waveWidthMax + y).roundToInt()
    }

    /**
     * Counts the bars that fit in the left half; at density 1 with width 362, (360 / 2) / 11 = 16.
     */
    private fun getWaveLineNumber() = ((width - centreLineWidth).div(2) / (waveWidth + waveSpace))

    private fun getFixedLineNumber() = (((width - centreLineWidth).div(2)) / (fixedLineWidth + fixedLineSpace))
}
