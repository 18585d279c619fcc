/*
 * Gives a composable lambda that lays out a full-size rectangular surface with empty content and
 * draws a white tick behind it, scaled to the size it gets.
 */
package com.oblalin.aurora.profile.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke

/** The inside of customCheck's round mark: a white tick drawn across it. */
object CustomCheckContent {
    @JvmField
    val content: (Composer, Int) -> Unit = { composer, changed ->
        app.settings2.AppUtils.surface(Modifier.fillMaxSize().drawBehind {
            // The points are fractions of the drawn area: on a 40 by 40 box the tick runs from
            // (10, 20) down to (17.2, 27.2) and up to (30, 13.6).
            val tick = Path().apply {
                moveTo(size.width * 0.25f, size.height * 0.5f)
                lineTo(size.width * 0.43f, size.height * 0.68f)
                lineTo(size.width * 0.75f, size.height * 0.34f)
            }
            // The stroke is a tenth of the shorter side, 4 on that box.
            drawPath(tick, Color.White, style = Stroke(width = size.minDimension * 0.1f))
        }, RectangleShape, 0L, 0L, 0f, { _: Composer, _: Int -> }, composer, changed, 0)
    }
}
