// Stand-in for Android-Image-Cropper's CropImageView (not served by any registry): shows the image
// fitted to the view with a crop window over it (drag a corner to resize, drag inside to move), and
// croppedImage cuts that rectangle out of the bitmap. The window starts as the whole image.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    /** The crop window in bitmap pixels. */
    private val window = RectF()
    private val dimPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val framePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val touchSlop = 24 * resources.displayMetrics.density
    private var dragCorner = -1 // 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, 4 move
    private var lastX = 0f
    private var lastY = 0f

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** Decodes the image on a worker thread, then shows it on the main thread (nothing if unreadable). */
    fun setImageUriAsync(uri: Uri) {
        val resolver = context.contentResolver
        Thread {
            // An unreadable or failed decode quietly clears the image here. The library reports
            // the failure through its OnSetImageUriCompleteListener instead.
            val decoded = runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
            Handler(Looper.getMainLooper()).post { setImageBitmap(decoded) }
        }.start()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        // Unlike the library, whose first crop window is inset from the image edges by a padding
        // ratio (10% by default), this stub's window starts as the whole bitmap.
        window.set(0f, 0f, (bm?.width ?: 0).toFloat(), (bm?.height ?: 0).toFloat())
        super.setImageBitmap(bm)
    }

    /** The crop window in bitmap pixels; set to move it (clamped to the image). */
    var cropRect: Rect
        get() = Rect(window.left.toInt(), window.top.toInt(), window.right.toInt(), window.bottom.toInt())
        set(value) {
            window.set(value)
            clampWindow()
            invalidate()
        }

    /** The part of the image inside the crop window. */
    val croppedImage: Bitmap
        get() {
            // With no image loaded, this stub throws IllegalStateException; the library's
            // getCroppedImage returns null instead.
            val source = bitmap ?: throw IllegalStateException("No image to crop")
            val r = cropRect
            return Bitmap.createBitmap(source, r.left, r.top, maxOf(r.width(), 1), maxOf(r.height(), 1))
        }

    private fun bitmapToView() = Matrix(imageMatrix).apply { postTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null) return
        val onView = RectF().also { bitmapToView().mapRect(it, window) }
        canvas.drawRect(0f, 0f, width.toFloat(), onView.top, dimPaint)
        canvas.drawRect(0f, onView.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, onView.top, onView.left, onView.bottom, dimPaint)
        canvas.drawRect(onView.right, onView.top, width.toFloat(), onView.bottom, dimPaint)
        canvas.drawRect(onView, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        val toBitmap = Matrix().also { bitmapToView().invert(it) }
        val point = floatArrayOf(event.x, event.y).also { toBitmap.mapPoints(it) }
        val (x, y) = point
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val slop = toBitmap.mapRadius(touchSlop)
                val corners = listOf(window.left to window.top, window.right to window.top,
                    window.right to window.bottom, window.left to window.bottom)
                dragCorner = corners.indexOfFirst { (cx, cy) -> Math.abs(cx - x) <= slop && Math.abs(cy - y) <= slop }
                if (dragCorner < 0 && window.contains(x, y)) dragCorner = 4
                lastX = x
                lastY = y
                return dragCorner >= 0
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = x - lastX
                val dy = y - lastY
                when (dragCorner) {
                    0 -> { window.left += dx; window.top += dy }
                    1 -> { window.right += dx; window.top += dy }
                    2 -> { window.right += dx; window.bottom += dy }
                    3 -> { window.left += dx; window.bottom += dy }
                    4 -> window.offset(
                        dx.coerceIn(-window.left, bitmap!!.width - window.right),
                        dy.coerceIn(-window.top, bitmap!!.height - window.bottom))
                }
                clampWindow()
                lastX = x
                lastY = y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragCorner = -1
        }
        return true
    }

    private fun clampWindow() {
        val b = bitmap ?: return
        window.sort()
        window.intersect(0f, 0f, b.width.toFloat(), b.height.toFloat())
    }
}
