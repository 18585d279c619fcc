/*
 * Draws the source through a bitmap shader into a rounded rectangle on a new transparent bitmap.
 * When a border width is set, it then strokes a border along the same rounded edge.
 */
package imagestyle

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** A Picasso transformation that rounds the image's corners and draws a border, as the builder says. */
class ImageStyle(private val builder: ImageStyleBuilder) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val rect = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, builder.cornerRadius, builder.cornerRadius, paint)
        if (builder.borderWidth > 0f) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG)
            border.style = Paint.Style.STROKE
            border.strokeWidth = builder.borderWidth
            border.color = builder.borderColor.defaultColor
            // The stroke is centred on its path, so insetting by half the width keeps it inside
            // the bitmap; a 4px border is inset 2px.
            val half = builder.borderWidth / 2
            canvas.drawRoundRect(RectF(half, half, rect.right - half, rect.bottom - half), builder.cornerRadius, builder.cornerRadius, border)
        }
        // The output is a new bitmap, so the source is recycled, as Picasso expects of a
        // transformation that returns a different bitmap.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Picasso caches by this key, so a different radius, width or colour gets its own entry.
     */
    override fun key(): String = "imageStyle(${builder.cornerRadius},${builder.borderWidth},${builder.borderColor.defaultColor})"
}
