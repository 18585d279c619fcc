/*
 * Keeps one untyped object in webView, and each member casts it to the type it needs:
 * ObservableWebView in convertHref, PublishSubject in dispatch, and j_2 in the hover callbacks.
 * The Int constructor picks what is stored, and getInstance lazily builds a shared mode-0
 * instance, which therefore holds a subject. Hover enter posts a delayed h_2 runnable tagged with
 * the menu, and hover exit removes that menu's runnables.
 */
package app.core

import adapters.CustomWebViewClient
import android.content.Context
import android.os.SystemClock
import android.view.MenuItem
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.i_2
import androidx.appcompat.view.menu.j_2
import androidx.appcompat.widget.MenuItemHoverListener
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.utils.CommonAppUtils
import com.oblalin.aurora.commons.utils.JsCallbackHandler
import com.oblalin.aurora.commons.views.ObservableWebView
import io.reactivex.subjects.PublishSubject
import settings.AppUtils
import app.feed.binding.StringUtils

class MenuHoverListener : MenuItemHoverListener {

    /**
     * The no-argument constructor leaves this null. The nullable ObservableWebView casts then skip
     * their calls, while the other casts throw.
     */
    var webView: Any? = null

    constructor()

    // Mode 2 hosts a JavaScript-enabled web view, any other mode an event subject
    constructor(mode: Int) {
        if (mode != 2) {
            webView = PublishSubject.create<Any>()
        } else {
            val view: WebView = ObservableWebView(AppContextHolder.appContext)
            webView = view
            view.setWebViewClient(CustomWebViewClient(1))
            val settings: WebSettings? = (webView as ObservableWebView?)?.settings
            settings?.javaScriptEnabled = true
            (webView as ObservableWebView?)?.loadDataWithBaseURL(AppUtils.getBaseUrlInternal(), CommonAppUtils.buildMobileContentHtml(),
                    "text/html", "utf-8", AppUtils.getBaseUrlInternal())
        }
    }

    companion object {
        @JvmField
        var instance: MenuHoverListener? = null

        @JvmStatic
        fun getInstance(): MenuHoverListener {
            if (instance == null) {
                synchronized(MenuHoverListener::class.java) {
                    if (instance == null) {
                        // Mode 0 is not 2, so the shared instance holds a PublishSubject.
                        instance = MenuHoverListener(0)
                    }
                }
            }
            return instance!!
        }
    }

    fun convertHref(context:Context, clickedLink:String){
        var baseUrl = StringUtils.replaceAll(
                "/\$",
                StringUtils.replaceAll("(^https?://)",
                        AppUtils.getHostBaseUrl(), ""), "")
        // Escape the link so it stays inside the single-quoted JavaScript string
        val safeLink = clickedLink.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
        var jsInput = StringUtils.concat("window.simpplrConvertHrefToJson('",
                safeLink ,"', ' ', '",baseUrl,"');")
        (webView as ObservableWebView?)?.evaluateJavascript(jsInput, JsCallbackHandler(0, context))
    }

    fun dispatch(event: AlertEvent) {
        (webView as PublishSubject<Any>).onNext(event)
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val handler = (webView as j_2).subMenuHoverHandler
        // A null token clears every pending runnable on the handler, not just this menu's.
        handler.removeCallbacksAndMessages(null)
        // Find the showing menu that the hovered item belongs to
        val size = (webView as j_2).showingMenus.size
        // Searches the showing menus by identity. A result of -1 means the menu is not showing,
        // and the hover is then ignored.
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === ((webView as j_2).showingMenus[index] as i_2).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Steps past the hovered menu; if that menu is the last showing one, nextInfo is null.
        index++
        val nextInfo = if (index < (webView as j_2).showingMenus.size) (webView as j_2).showingMenus[index] as i_2 else null
        val runnable = h_2(0, this, nextInfo, item, menu)
        // Falls due 200 ms of uptime from now. Posting with menu as the token lets onItemHoverExit
        // cancel it.
        val end = SystemClock.uptimeMillis() + 200L
        (webView as j_2).subMenuHoverHandler.postAtTime(runnable, menu, end)
    }

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (webView as j_2).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }
}
