/*
 * Plain holder with getters and setters. Both lists start empty rather than null. A setter keeps
 * the list it is given, and a getter returns that same list, so changes made through either show
 * in this object. Nothing ties the totals to the list sizes.
 */
package site;

import java.util.ArrayList;

import people.Member;

/**
 * A site's about data: its access ("public", "private", "unlisted"), its members and followers
 * (the first page of each) and their totals.
 */
public class SiteDetail {
    private String siteId;
    private String title;
    private String access;
    /**
     * Only a setter can make this null; a new object returns an empty list.
     */
    private ArrayList<Member> memberList = new ArrayList<>();
    private ArrayList<Member> followerList = new ArrayList<>();
    /**
     * Total number of members, set separately; memberList may hold fewer.
     */
    private int members;
    /**
     * Total number of followers, kept apart from followerList.size().
     */
    private int followerCount;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public ArrayList<Member> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<Member> memberList) {
        this.memberList = memberList;
    }

    public ArrayList<Member> getFollowerList() {
        return followerList;
    }

    public void setFollowerList(ArrayList<Member> followerList) {
        this.followerList = followerList;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
}
