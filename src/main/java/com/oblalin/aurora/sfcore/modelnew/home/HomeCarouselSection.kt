package com.oblalin.aurora.sfcore.modelnew.home

import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard

/** The carousel section at the top of the sfcore home list. */
class HomeCarouselSection(var carousalData: ArrayList<CarousalCard>? = null)
