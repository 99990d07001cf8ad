package app.flow

/** A four-component animation vector: alpha and three color channels. */
class Vector4(val alpha: Float, val x: Float, val y: Float, val z: Float)

typealias ColorVector = Vector4

/** Converts values to vectors and back. */
class BidirectionalConverter(val convertToVector: (Any?) -> Any?, val convertFromVector: (Any?) -> Any?)
