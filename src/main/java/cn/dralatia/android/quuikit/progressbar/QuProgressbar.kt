/*
 * Draws a progress indicator as a filled rounded bar or a stroked ring, where the filled part is
 * animatedValue out of maxValue. Styled attributes fix the colors, the maximum and the stroke
 * width at construction. onMeasure takes the content size without padding and hands it to
 * configShape to build the geometry. onDraw reapplies the paints and draws the background, then
 * the progress, for the current shape. setProgress either redraws at once or starts a
 * ValueAnimator that steps animatedValue and invalidates each frame; isAnimating and animator let
 * a newer call cancel a running animation.
 */
package cn.dralatia.android.quuikit.progressbar

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dp2px
import kotlin.math.abs
import kotlin.math.min

class QuProgressbar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Selects the geometry used by configShape, configPaint and onDraw; the view keeps its choice
     * in shape.
     */
    sealed class Shape {
        // 矩形圆角
        object RoundRect : Shape()

        // 圆形
        object Circle : Shape()
    }

    companion object {
        // 动画时长
        private const val DURATION = 1000
    }

    /**
     * Inclusive upper bound for progress (default 100), and the divisor in the bar width, the arc
     * sweep and the animation duration.
     */
    private val maxValue: Int
    /**
     * Progress value that is drawn. It is set to the target in setProgress and then stepped by the
     * animator from the old value.
     */
    private var animatedValue: Int = 0

    private val paint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()

    /**
     * Mutable so setProgressColor can change it; configPaint copies it into paint on every draw.
     */
    private var progressColor: Int
    private val backgroundColor: Int

    // 进度条宽度
    private val strokeWidth: Int

    private var shape: Shape = Shape.RoundRect

    // 背景矩形
    private var bgRectF: RectF = RectF()

    // 进度矩形
    private var progressRectF: RectF = RectF()

    // 圆形
    private var arcRectF: RectF = RectF()

    // 中心点
    private var centrePoint: Point = Point()

    /**
     * Content size without padding, filled in by onMeasure before configShape runs.
     */
    private var viewHeight: Int = 0
    private var viewWidth: Int = 0

    // 圆形半径
    private var circleRadius: Int = 0

    private var animator: Animator? = null

    /**
     * True between the animator's start and end callbacks; setProgress checks it to cancel the
     * running animation first.
     */
    private var isAnimating = false

    init {
        // 初始化属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.QuProgressbar)

        progressColor = a.getColor(R.styleable.QuProgressbar_qu_uikit_progress_color, Color.BLUE)

        backgroundColor = a.getColor(R.styleable.QuProgressbar_qu_uikit_progress_background_color, Color.GRAY)

        maxValue = a.getInt(R.styleable.QuProgressbar_qu_uikit_progress_max_value, 100)

        strokeWidth = a.getDimensionPixelSize(R.styleable.QuProgressbar_qu_uikit_progress_stroke_width, 4.dp)
        
        a.recycle()

        configPaint()

        // Animates from 0 to 33, which takes 33 * 1000 / 100 = 330 ms with the default maximum.
        setProgress(33)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 计算宽高
        viewWidth = measuredWidth - paddingLeft - paddingRight
        viewHeight = measuredHeight - paddingTop - paddingBottom

        // Geometry depends on viewWidth and viewHeight, so it is rebuilt after every measure.
        configShape()

        // Measured size is the content size plus the padding, so the view keeps its full measured
        // size.
        setMeasuredDimension(viewWidth + paddingLeft + paddingRight, viewHeight + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        when (shape) {
            Shape.RoundRect -> drawRoundRect(canvas)
            Shape.Circle -> drawCircle(canvas)
        }
    }

    private fun configShape() {
        when (shape) {
            Shape.RoundRect -> {
                bgRectF = RectF(
                        paddingLeft.toFloat(), paddingTop.toFloat(), (paddingLeft + viewWidth).toFloat(),
                        (viewHeight + paddingBottom).toFloat()
                )

                progressRectF = RectF()
            }

            Shape.Circle -> {
                // The stroke is centred on the circle path, so half of it is taken off each side
                // to stay within the smaller dimension. For example, 100x80 with stroke 8 gives
                // (80 - 8) / 2 = 36.
                circleRadius = (min(viewWidth, viewHeight) - strokeWidth) / 2

                centrePoint = Point(viewWidth / 2, viewHeight / 2)
            }
        }
    }

    private fun configPaint() {
        when (shape) {
            Shape.RoundRect -> {
                paint.color = progressColor
                paint.style = Paint.Style.FILL

                backgroundPaint.color = backgroundColor
                backgroundPaint.style = Paint.Style.FILL
            }

            Shape.Circle -> {
                paint.color = progressColor
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth.toFloat()

                backgroundPaint.color = backgroundColor
                backgroundPaint.style = Paint.Style.STROKE
                backgroundPaint.strokeWidth = strokeWidth.toFloat()
            }
        }
    }

    private fun drawRoundRect(canvas: Canvas) {
        val radius = viewHeight / 2f

        // Reapplied on every draw so that a color set by setProgressColor is used on the next
        // frame.
        configPaint()

        canvas.drawRoundRect(
                bgRectF, radius, radius, backgroundPaint
        )

        progressRectF.apply {
            left = paddingLeft.toFloat()
            top = paddingTop.toFloat()
            // Integer math with width first. For example, width 200, value 33, max 100 gives 200 *
            // 33 / 100 = 66 px of fill.
            right = (paddingLeft + viewWidth * animatedValue / maxValue).toFloat()
            bottom = (paddingBottom + viewHeight).toFloat()
        }

        canvas.drawRoundRect(
                progressRectF, radius, radius, paint
        )
    }

    private fun drawCircle(canvas: Canvas) {
        configPaint()

        canvas.drawCircle(
                centrePoint.x.toFloat(), centrePoint.y.toFloat(), circleRadius.toFloat(), backgroundPaint
        )

        arcRectF.apply {
            left = (centrePoint.x - circleRadius).toFloat()
            top = (centrePoint.y - circleRadius).toFloat()
            right = (centrePoint.x + circleRadius).toFloat()
            bottom = (centrePoint.y + circleRadius).toFloat()
        }

        // Starts at the top (270°) and sweeps clockwise. Value 33 of 100 gives 33 * 360 / 100 =
        // 118° after integer division.
        canvas.drawArc(
                arcRectF, 270f, (animatedValue * 360 / maxValue).toFloat(), false, paint
        )
    }

    private fun startAnimator(start: Int, end: Int) {
        val anim = ValueAnimator.ofInt(start, end)

        // 动画时长，进度固定时，获取到的进度差值越大，动画时间越久
        anim.duration = abs((end - start) * DURATION / maxValue).toLong()

        // 进度条动画
        anim.addUpdateListener { animation ->
            animatedValue = animation.animatedValue as Int
            // Each frame replaces animatedValue, so onDraw always shows the current intermediate
            // value.
            invalidate()
        }

        // 动画监听
        anim.apply {
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator also calls this after cancel, so the flag is cleared on both
                // normal finish and cancellation.
                override fun onAnimationEnd(animator: Animator) {
                    isAnimating = false
                }

                override fun onAnimationStart(animator: Animator) {
                    isAnimating = true
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })
        }

        anim.start()
        animator = anim

    }

    // progress: 进度
    // animated: 是否显示动画
    fun setProgress(progress: Int, animated: Boolean = true) {
        // Out-of-range values are silently ignored; 0 and maxValue themselves are accepted.
        if (progress > maxValue || progress < 0) return

        if (isAnimating) {
            isAnimating = false
            // Stops the old animator so its updates no longer overwrite animatedValue.
            animator?.cancel()
        }

        // After a cancel this holds the last frame's value, so the new animation continues from
        // what was on screen.
        val oldProgress = animatedValue
        animatedValue = progress

        if (animated) {
            startAnimator(oldProgress, progress)
        } else {
            invalidate()
        }
    }

    // 修改进度颜色
    fun setProgressColor(color: Int) {
        progressColor = color
        // Only a redraw is needed, because drawing calls configPaint, which copies progressColor
        // into paint.
        invalidate()
    }

    // dp 转 px
    private val Number.dp: Int
        get() = context.dp2px(this.toFloat())

}
