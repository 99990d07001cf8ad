package drawing

/** The draw style (fill or stroke) of a brush draw. */
typealias ShaderConfig = Compose
