package com.oblalin.aurora.sfcore.modelnew.home;

import app.orgchart.model.OrgChartResponse;
import com.oblalin.aurora.commons.model.profile.UserInfo;
import com.oblalin.aurora.commons.model.profile.endorsement.UserEndrosement;
import content.ContentResponse;

/**
 * One result of the profile loads: the user info, org chart, endorsements or published content,
 * flagged by which request it answers; status "error" with the mapped throwable on failure.
 */
public class HomeResultHolder {
    public String status;
    public Throwable throwable;
    public UserInfo userInfoResult;
    public OrgChartResponse orgChartResult;
    public UserEndrosement userEndrosementResult;
    public ContentResponse contentResult;
    public boolean isForGetUserApi;
    public boolean isOrgCharApi;
    public boolean isEndorsementApi;
    public boolean isPublishContentApi;
}
