/*
 * Groups three separately fetched replies into one holder with plain getters and setters: the
 * listing, one site result and the carousel reply. Each field starts null and stays null until its
 * setter runs, so readers must check each one.
 */
package com.oblalin.aurora.zeus.modelnew.home;

import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalModel;
import listing.ListingResponse;
import sites.SiteResponse;

/** The zeus home data joined from its listing, sites and carousel replies. */
public class HomeModel {
    private ListingResponse listingData;
    /**
     * Only the Result part of the site reply is held here.
     */
    private SiteResponse.Result siteModel;
    private CarousalModel carousalData;

    public ListingResponse getListingData() { return listingData; }
    public void setListingData(ListingResponse listingData) { this.listingData = listingData; }
    public SiteResponse.Result getSiteModel() { return siteModel; }
    public void setSiteModel(SiteResponse.Result siteModel) { this.siteModel = siteModel; }
    public CarousalModel getCarousalData() { return carousalData; }
    public void setCarousalData(CarousalModel carousalData) { this.carousalData = carousalData; }
}
