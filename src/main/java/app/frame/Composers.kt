package app.frame

import androidx.compose.runtime.Composer

/** The runtime's composer, under the names the app's composable lambdas use. */
typealias ComposerInterface = Composer
typealias ComposerImpl = Composer

/** True when the composer may skip the current group (its inputs did not change). */
fun Composer.isSkipping(): Boolean = skipping

/** Skips the rest of the current group. */
fun Composer.skipGroup() = skipToGroupEnd()
