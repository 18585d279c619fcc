package K

import androidx.compose.ui.graphics.colorspace.ColorSpace

/** The named Compose colour spaces, in the order of their ids. */
object ColorSpaces {
    @JvmField
    val all: List<ColorSpace> = androidx.compose.ui.graphics.colorspace.ColorSpaces.let {
        listOf(it.Srgb, it.LinearSrgb, it.ExtendedSrgb, it.LinearExtendedSrgb, it.Bt709, it.Bt2020, it.DciP3,
            it.DisplayP3, it.Ntsc1953, it.SmpteC, it.AdobeRgb, it.ProPhotoRgb, it.Aces, it.Acescg, it.CieXyz, it.CieLab)
    }
}
