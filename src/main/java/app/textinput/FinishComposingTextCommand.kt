/*
 * An edit command that ends the current composition by setting both ends of the buffer's composing
 * range to -1; all instances compare equal and share one hash code.
 */
package app.textinput

class FinishComposingTextCommand : EditCommand {
    override fun applyTo(buffer: EditingBuffer) {
        buffer.composingStart = -1
        buffer.composingEnd = -1
    }

    override fun equals(other: Any?): Boolean {
        val name = other is FinishComposingTextCommand
        return name
    }

    override fun hashCode(): Int {
        return FinishComposingTextCommand::class.hashCode()
    }

    override fun toString(): String {
        return "FinishComposingTextCommand()"
    }
}
