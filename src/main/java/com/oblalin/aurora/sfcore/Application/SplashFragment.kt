/*
 * Builds the splash view from the passcode-disabled layout and chooses which logo to show. The
 * cached splash.png is shown only when a custom color, a logo path and a security token are all
 * set and the file exists; it sits over a rounded, bordered background whose fill follows the
 * header preset. When a logo path and token exist but the file is missing, it asks
 * ConfigRepository to fetch the logo and shows the default tinted drawable. In every other case it
 * shows only that default drawable.
 */
package com.oblalin.aurora.sfcore.Application

import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.utils.SfAppUtils
import config.AppConfig
import appcontext.AppContextHolder
import helpers.UiUtils
import analytics.Analytics
import app.config.ConfigRepository
import ui.DrawableUtils
import session.UserSession
import java.io.File
import java.util.regex.Pattern

class SplashFragment : Fragment() {

    public override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val context = getContext()
        val view = inflater.inflate(R.layout.activity_passcode_disabled_layout, group, false)
        val localPath = File(AppContextHolder.instance.cacheDir, "splash" + ".png")
        val loadingLayout : RelativeLayout= view.findViewById<RelativeLayout>(R.id.passcodeDisabledLoadingLayout)
        val logoImage :ImageView =view.findViewById<ImageView>(R.id.passcodeDisabledLogoImageView)

        // The default drawable needs an attached context; with none, both drawable and context are
        // null and the !! below throws.
        val drawable: Drawable? = context?.let {
            DrawableUtils.getDrawable(
                it,
                2131231601
            )
        }
        // Tints the default logo white, using BlendModeColorFilter from Android 10 and the
        // PorterDuff overload before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable!!.setColorFilter(BlendModeColorFilter(context!!.getColor(R.color.white), BlendMode.SRC_ATOP))
        } else {
            drawable!!.setColorFilter(context!!.getColor(R.color.white), PorterDuff.Mode.SRC_ATOP)
        }
        AppConfig.settings()
        if (SfAppUtils.isNotNullOrEmpty(AppConfig.getCustomColor())) {
            AppConfig.settings()
            if (SfAppUtils.isNotNullOrEmpty(AppConfig.getLogoPath()) && localPath.exists()) {
                AppConfig.settings()
                if (SfAppUtils.isNotNullOrEmpty(AppConfig.getSecurityToken())) {
                    val backgroundColor = UiUtils.createGradientDrawable(GradientDrawable.RECTANGLE, Color.TRANSPARENT)

                    var customColor = context.getColor(2131099720)
                    AppConfig.settings()
                    // The preset comes from the session override first, then from the headerPreset
                    // setting when custom headers are on, and otherwise is an empty string, which
                    // the when below maps to black.
                    val customColorSettings: String?=  if (SfAppUtils.isNotNullOrEmpty(UserSession.headerPresetOverride)) {
                        UserSession.headerPresetOverride
                    } else if (AppConfig.isCustomHeaderEnabled()) {
                        Analytics.getString("headerPreset")
                    } else ""
                    if (customColorSettings != null) {
                        // For "custom", the initial resource color is kept unless the custom color
                        // is exactly six hex digits: "1A2B3C" becomes #1A2B3C, while "1A2B3" or
                        // "#1A2B3C" fails the pattern.
                        when (customColorSettings) {
                            "dark" -> customColor = Color.BLACK
                            "primary" -> customColor = Color.parseColor("#" + AppConfig.getPrimaryColor())
                            "custom" -> {
                                AppConfig.settings()
                                if (Pattern.compile("^([A-Fa-f0-9]{6})$")
                                        .matcher(AppConfig.getCustomColor()).matches()
                                ) {
                                    AppConfig.settings()
                                    customColor = Color.parseColor(
                                        "#" + AppConfig.getCustomColor()
                                    )
                                }
                            }
                            "default" -> customColor = Color.WHITE
                            else -> customColor = Color.BLACK
                        }
                    } else {
                        customColor = Color.BLACK
                    }
                    backgroundColor.setColor(customColor)
                    // The 2 dp border and 10 dp rounded corners are applied to the loading
                    // layout's background, not to the image.
                    backgroundColor.setStroke(SfAppUtils.dpToPx(2.0f), context.getColor(R.color.color_dedede))
                    backgroundColor.cornerRadius = SfAppUtils.dpToPixels(context, 10f).toFloat()
                    loadingLayout.background = backgroundColor
                    // When TimeUtils.isDebug is true, the bitmap is not loaded and the layout's
                    // own image stays.
                    if (!TimeUtils.isDebug){
                        logoImage.setImageBitmap(BitmapFactory.decodeFile(localPath.absolutePath))
                    }
                    return view
                }
            }
        }
        AppConfig.settings()
        if (SfAppUtils.isNotNullOrEmpty(AppConfig.getLogoPath()) && !localPath.exists()) {
            AppConfig.settings()
            if (SfAppUtils.isNotNullOrEmpty(AppConfig.getSecurityToken())) {
                val configRepository = ConfigRepository.getInstance()
                AppConfig.settings()
                // The fetch is only started and not awaited, so this view keeps the default
                // drawable.
                configRepository.fetch(AppConfig.getLogoPath())
                logoImage.setImageDrawable(drawable)
                return view
            }
        }

        logoImage.setImageDrawable(drawable)
        return view
    }
}
