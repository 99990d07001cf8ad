package app.colorspace

/** A color space. */
typealias ColorSpaceModel = androidx.compose.ui.graphics.colorspace.ColorSpace

/** The color space colors are animated in (CIE XYZ) before the Oklab-style transform. */
object ColorSpaces {
    @JvmField
    val inputSpace: ColorSpaceModel = androidx.compose.ui.graphics.colorspace.ColorSpaces.CieXyz
}

object KnownColorSpaces {
    @JvmField
    val conversionTarget: ColorSpaceModel = androidx.compose.ui.graphics.colorspace.ColorSpaces.CieXyz
}
