package H2

import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem

// The pattern items of the maps SDK under the names the walking-line code calls.

/** A dot of a dotted polyline (the arguments are the SDK's default-argument mask and marker). */
@Suppress("UNUSED_PARAMETER")
fun f_2(mask: Int, marker: Any?): PatternItem = Dot()

/** The gap between the dots of a dotted polyline. */
fun g_2(): PatternItem = Gap(20f)
