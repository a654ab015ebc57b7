/*
 * Declares composition locals and a composable that fills the common ones from a single host view
 * before running content. Each local gets a default from LocalDefaultFactory,
 * LocalDefaultComputation or DerivedLocalDefault. A local that ProvideCommonCompositionLocals does
 * not provide, such as LocalStaticComputedValue or LocalDynamicValue, therefore resolves to that
 * default. Most are static locals, where a changed value recomposes the whole provided content
 * rather than only its readers.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.runtime.retain.LocalRetainedValuesStore
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.staticCompositionLocalWithComputedDefaultOf

/**
 * Takes a plain default factory rather than a computed default, and is provided below with the
 * owner itself.
 */
val LocalOwner = staticCompositionLocalOf(LocalDefaultFactory(8))
val LocalClipboard = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(16))
val LocalGraphicsContext = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(17))
val LocalDensity = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(18))
val LocalFocusOwner = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(19))
val LocalFontFamilyResolver = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(21))
val LocalStaticComputedValue = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(7))
val LocalLayoutDirection = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(8))
val LocalLocaleList = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(9))
val LocalViewConfiguration = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(11))
val LocalWindowInfo = staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(12))
/**
 * The only stored local made with compositionLocalOf, so reads of it are tracked and only its
 * readers recompose when a provided value changes.
 */
val LocalDynamicValue = compositionLocalOf(defaultFactory = LocalDefaultFactory(17))

// Created like the locals above but never stored or read.
private val unstoredLocals = listOf(
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(23)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(24)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(14)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(25)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(15)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(20)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(22)),
    compositionLocalWithComputedDefaultOf(DerivedLocalDefault(8)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(26)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(27)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(10)),
    staticCompositionLocalWithComputedDefaultOf(DerivedLocalDefault(9)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(13)),
    staticCompositionLocalWithComputedDefaultOf(DerivedLocalDefault(10)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(28)),
    staticCompositionLocalWithComputedDefaultOf(LocalDefaultComputation(29)),
    staticCompositionLocalOf(LocalDefaultFactory(9))
)

@Composable
fun ProvideCommonCompositionLocals(owner: ComposeOwner, content: @Composable () -> Unit) {
    // The owner must actually be a ComposeHostView; any other ComposeOwner makes this cast throw a
    // ClassCastException.
    val view = owner as ComposeHostView

    // LocalFontFamilyResolver uses providesDefault, so an ancestor's resolver wins and the view's
    // resolver is used only when none was provided; every other local here is overridden
    // unconditionally. LocalRetainedValuesStore comes from the Compose runtime rather than this
    // file.
    CompositionLocalProvider(LocalOwner provides owner, LocalRetainedValuesStore provides view.retainedValuesStore, LocalDensity provides view.density, LocalLayoutDirection provides view.composeLayoutDirection, LocalFocusOwner provides view.focusOwner, LocalWindowInfo provides view.windowInfo, LocalViewConfiguration provides view.viewConfiguration, LocalFontFamilyResolver providesDefault view.fontFamilyResolver, LocalGraphicsContext provides view.graphicsContext, LocalClipboard provides view.clipboard, LocalLocaleList provides view.localeList, content = content)

}
