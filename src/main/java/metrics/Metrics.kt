package metrics

/** A layout node's density and the policy that measures its children. */
typealias Scale = androidx.compose.ui.unit.Density
typealias MeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
