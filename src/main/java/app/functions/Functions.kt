package app.functions

/** The Kotlin function types under the names the code gives them (Java code uses kotlin.jvm.functions.FunctionN). */
typealias ActionCallback = () -> Any?

typealias Callback = (Any?) -> Any?

typealias BinaryAction = (Any?, Any?) -> Any?

typealias ComposableFunction3 = (Any?, Any?, Any?) -> Any?
