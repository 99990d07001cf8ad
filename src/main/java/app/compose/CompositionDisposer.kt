/*
 * Acts as an empty composable body that only skips its group when the composer allows it.
 */
package app.compose

import app.functions.BinaryAction
import app.frame.ComposerImpl
import app.frame.ComposerInterface
import app.frame.isSkipping

object CompositionDisposer : BinaryAction {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        composer as ComposerInterface
        // True only when changed and 0xB equals 2: changed 2 skips, 3 does not.
        if (((changed as Number).toInt() and
                        0xB xor 0x2) == 0 && (composer as ComposerImpl).isSkipping()
            ) {
                composer.skipToGroupEnd()
            }
        return Unit
    }
}
