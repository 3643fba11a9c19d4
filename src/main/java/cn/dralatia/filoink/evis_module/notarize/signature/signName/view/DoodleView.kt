package cn.dralatia.filoink.evis_module.notarize.signature.signName.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 签名板: the user signs with a finger; every stroke is kept in one path until resetSign.
 */
class DoodleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val path = Path()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        // 4 dp converted to pixels.
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    /**
     * The signature drawn so far, the size of this view on a white ground, since it is saved as a
     * JPEG, which has no transparency.
     */
    val signBitmap: Bitmap
        get() {
            // The view must be laid out, because createBitmap throws for a width or height of 0.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            // The same path and paint as on screen, so the saved image matches what was drawn.
            canvas.drawPath(path, paint)
            return bitmap
        }

    //清除重签
    fun resetSign() {
        path.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Each touch-down starts a new stroke within the same path.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            // UP adds the point where the finger lifted.
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
            else -> return false
        }
        invalidate()
        // Returning true on DOWN keeps the following MOVE and UP events coming to this view.
        return true
    }
}
