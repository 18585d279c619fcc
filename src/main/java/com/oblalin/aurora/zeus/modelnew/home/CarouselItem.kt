package com.oblalin.aurora.zeus.modelnew.home

import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard

/** The carousel tile at the top of the home list. */
class CarouselItem(var carousalData: ArrayList<CarousalCard>? = null)
