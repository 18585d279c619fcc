/*
 * A plain holder that pairs the two replies: each field stays null until its setter is called, and
 * each getter returns exactly what was last set, with no checks.
 */
package com.oblalin.aurora.sfcore.modelnew.home;

import com.oblalin.aurora.commons.model.common_models.feed.Carousal_new.CarousalNew;
import content.ContentResponse;

/** The sfcore home data joined from its content listing and carousel replies. */
public class HomeModel {
    private ContentResponse listingData;
    private CarousalNew carousalData;

    public ContentResponse getListingData() { return listingData; }
    public void setListingData(ContentResponse listingData) { this.listingData = listingData; }
    public CarousalNew getCarousalData() { return carousalData; }
    public void setCarousalData(CarousalNew carousalData) { this.carousalData = carousalData; }
}
