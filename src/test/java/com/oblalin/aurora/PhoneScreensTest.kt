package com.oblalin.aurora

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The screens on a phone of 360 x 740 dp, drawn with native graphics: from the start, by touch alone, each drawer entry of
 * both shells is opened, and in each section the first row of its list; on each screen every shown control and text has a
 * size, lies on the screen and is not covered, and each touch reaches what it aims at. Each screen is saved (with its
 * views' places) under target/screens/walk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreensTest {
    private val driver = AppDriver()
    private val faults = mutableListOf<String>()

    /** The app runs in a task, online. */
    @Before
    fun setUp() {
        val task = android.app.ActivityManager.RunningTaskInfo().apply { numActivities = 1; topActivity = android.content.ComponentName(driver.app, com.oblalin.aurora.splash.SplashActivity::class.java) }
        shadowOf(driver.app.getSystemService(android.app.ActivityManager::class.java)).setTasks(listOf(task))
        driver.online()
    }

    @After
    fun close() = driver.close()

    @Test
    fun theSfcoreScreensFitAPhone() = walk("ada@sfcore.example", "sfcore")

    @Test
    fun theZeusScreensFitAPhone() = walk("grace@zeus.example", "zeus")

    private fun walk(email: String, name: String) {
        driver.launch(com.oblalin.aurora.splash.SplashActivity::class.java)
        val login = driver.next() as com.oblalin.aurora.sfcore.loginflow.LoginActivity
        settle(login)
        check(login, "$name-sign-in")
        login.findViewById<TextView>(R.id.loginEmail).text = email
        tap(login.findViewById(R.id.loginContinue))
        var shell = driver.next(15_000)
        while (shell is com.oblalin.aurora.splash.SplashActivity) shell = driver.next(15_000)
        settle(shell)
        check(shell, "$name-home")
        val list = openDrawer(shell)
        check(shell, "$name-drawer")
        val rows = LinkedHashSet<String>()
        while (rows.addAll(rowsOf(list).map { label(it).text.toString() })) swipe(list)
        for (row in rows.filter { it != "Sign out" && !it.startsWith("App version") }) {
            openDrawer(shell)
            while (list.canScrollVertically(-1)) swipe(list, up = false)
            tap(driver.await { rowsOf(list).map { label(it) }.firstOrNull { it.text.toString() == row && within(it, list) } ?: swipe(list) })
            val screen = shadowOf(driver.app).peekNextStartedActivity()?.let { driver.next() } ?: shell
            settle(screen)
            val section = "$name-" + row.replace(Regex("\\W+"), "_")
            check(screen, section)
            openFirstRow(screen, "$section-row")
            openSecondTab(screen, "$section-tab")
            openRowControl(screen, "$section-control")
            if (screen !== shell) screen.finish()
        }
        println(faults.joinToString("\n"))
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /** The third touch: taps the first row of the screen's list that a tap opens; checks what it shows, then goes back. */
    private fun openFirstRow(screen: Activity, name: String) {
        val decor = screen.window.decorView
        val row = firstIn(decor) { list -> rowsShown(list, decor).firstOrNull { it.hasOnClickListeners() } } ?: return
        val fragments = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
        val depth = fragments.backStackEntryCount
        tap(row)
        val next = shadowOf(driver.app).peekNextStartedActivity()?.let { driver.next() }
        settle(next ?: screen)
        check(next ?: screen, name)
        next?.finish()
        if (fragments.backStackEntryCount > depth) screen.onBackPressedDispatcher.onBackPressed()
        settle(screen)
    }

    /** Taps the first picture control in the first row of the screen's list (a row's options, share ...); checks the sheet,
     * dialog or screen that it opens, then closes it. */
    private fun openRowControl(screen: Activity, name: String) {
        val decor = screen.window.decorView
        val target = firstIn(decor) { list ->
            rowsShown(list, decor).firstNotNullOfOrNull { row ->
                firstIn(row) { view -> view.takeIf { it is android.widget.ImageView && it.hasOnClickListeners() && it.width > 0 && within(it, decor) && onTop(it) } }
            }
        } ?: return
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        tap(target)
        val next = shadowOf(driver.app).peekNextStartedActivity()?.let { driver.next() }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }
        if (next != null) { settle(next); check(next, name); next.finish() }
        else if (dialog != null) { settle(screen); check(dialog.window!!.decorView, name); dialog.dismiss() }
        settle(screen)
    }

    /** Taps the second tab of the screen's tabs, if it has tabs, and checks the page it shows. */
    private fun openSecondTab(screen: Activity, name: String) {
        val tabs = firstIn(screen.window.decorView) { it as? com.google.android.material.tabs.TabLayout }?.takeIf { it.tabCount > 1 } ?: return
        tap(tabs.getTabAt(1)!!.view)
        settle(screen)
        check(screen, name)
    }

    /** The first answer of [pick] in [view]'s shown tree, itself first, then its children in order. */
    private fun <T> firstIn(view: View, pick: (View) -> T?): T? =
        if (view.visibility != View.VISIBLE || !onScreen(view)) null
        else pick(view) ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstIn(group.getChildAt(it), pick) } }

    /** The rows of [view], when it is one of the screen's lists (not the drawer's), that lie wholly on the screen [decor]. */
    private fun rowsShown(view: View, decor: View): List<View> =
        if (view !is androidx.recyclerview.widget.RecyclerView || view.id == R.id.navigationRecyclerView) emptyList()
        else (0 until view.childCount).map { view.getChildAt(it) }.filter { within(it, decor) }

    /** Lets the screen load: the main looper runs, its clock moving on, while network threads answer, until its texts hold still. */
    private fun settle(screen: Activity) {
        var last: List<String>? = null
        for (round in 1..20) {
            frames(screen.window.decorView)
            Thread.sleep(100)
            val texts = Screens.texts(screen)
            if (round > 4 && texts == last) return
            last = texts
        }
    }

    /** Opens the start drawer by touching the toolbar's drawer control; returns its list once its rows show. */
    private fun openDrawer(shell: Activity): ViewGroup {
        val list = shell.findViewById<ViewGroup>(R.id.navigationRecyclerView)
        return driver.await {
            if ((list.parent as DrawerLayout).isDrawerOpen(list) && list.childCount > 1) list
            else { if (!(list.parent as DrawerLayout).isDrawerOpen(list)) tap(shell.findViewById(R.id.drawerButton)); null }
        }
    }

    /** Drags a finger up the middle of [list], as a user scrolls it to the rows below; null while the row sought is not there yet. */
    private fun swipe(list: View, up: Boolean = true): TextView? {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] + list.width / 2f
        val y = at[1] + list.height * (if (up) 0.8f else 0.2f)
        val step = list.height * (if (up) -0.05f else 0.05f)
        val time = SystemClock.uptimeMillis()
        list.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) list.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 30L, MotionEvent.ACTION_MOVE, x, y + i * step, 0))
        list.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 600, MotionEvent.ACTION_UP, x, y + 10 * step, 0))
        frames(list.rootView)
        return null
    }

    /** [view] lies wholly inside [list]'s shown part. */
    private fun within(view: View, list: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val area = IntArray(2).also { list.getLocationInWindow(it) }
        return at[0] >= area[0] && at[0] + view.width <= area[0] + list.width && at[1] >= area[1] && at[1] + view.height <= area[1] + list.height
    }

    /** The row's first text, which a user taps. */
    private fun label(row: View): TextView {
        fun find(view: View): TextView? = (view as? TextView)?.takeIf { it.text.isNotBlank() }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(row)!!
    }

    private fun rowsOf(list: ViewGroup): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { Screens.texts(it).isNotEmpty() }

    /** Touches the middle of [view] as a finger does, once it is shown, has a size, lies on the screen and nothing covers it. */
    private fun tap(view: View) {
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        assertTrue("$view is not shown", view.isShown)
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        assertTrue("$view is off the screen at $x,$y", x >= 0 && y >= 0 && x < root.width && y < root.height)
        val top = topAt(root, x.toInt(), y.toInt())
        assertTrue("$view is covered by $top", top != null && (top isIn view || view isIn top))
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        frames(root)
    }

    /** Half a second of frames: the looper runs and the window is drawn, as a device draws it, so that animations (a drawer sliding in) move on. */
    private fun frames(root: View) {
        var canvas: android.graphics.Canvas? = null
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (root.width > 0) {
                if (canvas == null) canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
                root.draw(canvas!!)
            }
        }
    }

    private infix fun View.isIn(other: View): Boolean =
        this === other || (parent as? View)?.isIn(other) == true

    /** The view drawn on top at window point [x],[y]: a leaf, or a group that paints a background. */
    private fun topAt(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || view.alpha == 0f || !onScreen(view)) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return null
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) topAt(view.getChildAt(i), x, y)?.let { return it }
        return if (view !is ViewGroup || view.background != null) view else null
    }

    /** Nothing covers the middle of [view] (in a pile of faces, the top one). */
    private fun onTop(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return topAt(view.rootView, at[0] + view.width / 2, at[1] + view.height / 2)?.let { it isIn view } == true
    }

    /** A closed drawer lies off the screen on purpose. */
    private fun onScreen(view: View): Boolean {
        val drawers = view.parent as? DrawerLayout ?: return true
        return (view.layoutParams as DrawerLayout.LayoutParams).gravity == 0 || drawers.isDrawerVisible(view)
    }

    private fun check(screen: Activity, name: String) = check(screen.window.decorView, name)

    /** Saves the window of [root] and notes each shown control or text that has no size, lies off the screen or is covered. */
    private fun check(root: View, name: String) {
        val file = Screens.save(root, "walk/$name")
        val dump = StringBuilder()
        fun visit(view: View, depth: Int, scrolls: Boolean) {
            if (view.visibility != View.VISIBLE || !onScreen(view)) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("?") else "-"
            val text = (view as? TextView)?.text?.toString().orEmpty()
            dump.append("  ".repeat(depth)).append("${view.javaClass.simpleName} #$id [${at[0]},${at[1]} ${view.width}x${view.height}] ${text.take(30)}\n")
            // A label that its code has not filled (yet) shows nothing: only what shows a word, a picture or a shape is a control here.
            val control = text.isNotBlank() || view.hasOnClickListeners() && (view !is TextView || view.background != null)
            if (control) {
                val where = "$name: ${view.javaClass.simpleName} #$id \"${text.take(30)}\" [${at[0]},${at[1]} ${view.width}x${view.height}]"
                val x = at[0] + view.width / 2
                val y = at[1] + view.height / 2
                when {
                    view.width == 0 || view.height == 0 -> faults.add("$where has no size")
                    at[0] < 0 || at[1] < 0 || at[0] + view.width > root.width || at[1] + view.height > root.height ->
                        if (!scrolls) faults.add("$where is off the screen")
                    else -> topAt(root, x, y).let {
                        // Overlapping faces of one pile (views of one class in one parent) cover each other on purpose.
                        val pile = it != null && it.parent === view.parent && it.javaClass == view.javaClass
                        if (it == null || !(pile || it isIn view || view isIn it)) faults.add("$where is covered by ${it?.javaClass?.simpleName} #${it?.id?.let { i -> runCatching { view.resources.getResourceEntryName(i) }.getOrNull() }}")
                    }
                }
            }
            // An open drawer lies over the screen: the drawer alone is checked.
            val drawers = (view as? DrawerLayout)?.let { layout -> (0 until layout.childCount).map { layout.getChildAt(it) }
                .filter { (it.layoutParams as DrawerLayout.LayoutParams).gravity != 0 && layout.isDrawerOpen(it) } }.orEmpty()
            if (drawers.isNotEmpty()) drawers.forEach { visit(it, depth + 1, scrolls) }
            else if (view is ViewGroup) {
                val scroller = scrolls || view.canScrollVertically(1) || view.canScrollVertically(-1) ||
                    view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
                for (i in 0 until view.childCount) visit(view.getChildAt(i), depth + 1, scroller)
            }
        }
        visit(root, 0, false)
        File(file.path.replace(".png", ".txt")).writeText(dump.toString())
    }
}
