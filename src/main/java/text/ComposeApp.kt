package text

/** A text field's state holder: it passes each new value to onValueChange. */
class ComposeApp(var onValueChange: (Any?) -> Any?)
