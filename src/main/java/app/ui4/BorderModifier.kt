/*
 * Composable factory for the border modifier. It remembers one CacheHolder in the current
 * composition slot and chains onto the incoming modifier a composed modifier that runs
 * BorderDrawer with that holder, so the drawer's cached path survives recomposition.
 */
package app.ui4

import androidx.compose.ui.platform.n_2
import androidx.compose.ui.graphics.Brush as SolidColor
import app.compose.layer.ThemeColors
import app.compose.modifier.ComposeModifier
import app.compose.modifier.ComposedModifierFunction
import app.compose.modifier.ModifierCompanion
import app.compose.modifier.ModifierExtensions
import app.functions.ComposableFunction3
import app.frame.ComposerImpl
import app.frame.ComposerInterface
import app.layout.actions.CacheHolder

class BorderModifier(val width: Float, val shape: ThemeColors, val brush: SolidColor) : ComposableFunction3 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val modifier = p1 as ComposeModifier
        val composer = p2 as ComposerImpl
        (p3 as Number).toInt()

        // The two groups are nested and must close in reverse order, the inner one right after the
        // remember step.
        composer.startReplaceableGroup(1369505880)
        composer.startReplaceableGroup(-3687241)
        val rememberedValue = composer.rememberedValue()
        val cacheHolder = (if (rememberedValue === ComposerInterface.Empty) CacheHolder().also { composer.updateRememberedValue(it) } else rememberedValue) as CacheHolder
        composer.endReplaceableGroup()
        val result = modifier.then(ModifierExtensions.composed(ModifierCompanion, n_2.D1, ComposedModifierFunction(0, BorderDrawer(width, shape, cacheHolder, brush))))
        composer.endReplaceableGroup()
        return result
    }
}
