package snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a dashboard carousel to its nearest card. (mode: the carousel it serves.) */
class CarouselSnapHelper(val mode: Int) : LinearSnapHelper()
