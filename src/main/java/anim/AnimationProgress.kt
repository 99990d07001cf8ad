package anim

/** The running value of an animation frame. */
class AnimationProgress(var value: Any?) {
    fun current(): Any? = value
}
