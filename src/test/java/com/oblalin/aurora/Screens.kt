/*
 * Reads a screen as its visible texts, describes an activity with its visible fragments for
 * messages, and saves a window as a PNG under target/screens. Both texts overloads share one
 * depth-first walk, which skips hidden views and their subtrees. save lays a window out at a fixed
 * size when it has not yet been laid out, then draws it into a bitmap.
 */
package com.oblalin.aurora

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream

/** Reads what a screen shows: its activity, its fragments and its visible texts; saves it as a PNG. */
object Screens {
    /**
     * Depth-first, in child order, adding into one shared list. A view that is not VISIBLE,
     * whether INVISIBLE or GONE, is skipped with its whole subtree. Blank TextViews are left out,
     * while EditText and Button count because they are TextViews.
     */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun describe(activity: Activity): String {
        // Lists the visible fragments' simple names separated by ", "; for an activity that is not
        // a FragmentActivity, or has none visible, the bracket is left out.
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName }.orEmpty()
        return activity.javaClass.name + (if (fragments.isEmpty()) "" else " [$fragments]") +
            "\n  texts: " + texts(activity).joinToString(" | ")
    }

    /** Draws the activity's window into target/screens/<name>.png. */
    fun save(activity: Activity, name: String): File = save(activity.window.decorView, name)

    /** Draws a window's [root] (an activity's or a dialog's) into target/screens/<name>.png. */
    fun save(root: View, name: String): File {
        // A window not yet laid out has width or height 0; 1080 by 1920 is used in its place.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        // Measure and layout run only when the width is 0. A view with a width but no height is
        // drawn at its own width and a height of 1920 without a new layout.
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, width, height)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // The path is relative to the working directory, and its folder is created if missing.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
