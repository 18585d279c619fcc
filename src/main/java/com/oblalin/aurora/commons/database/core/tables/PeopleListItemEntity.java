package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Row of the `people_list_item` table.
 */
@Entity(tableName = "people_list_item")
public class PeopleListItemEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int rowId;
    public String birthday;
    public String country;
    public String img;
    public String hireDate;
    public Boolean isFollowing;
    public Boolean canFavorite;
    public String city;
    public String mobile;
    public Boolean isFavorited;
    public String sfUserId;
    public Integer relevancyScore;
    public String title;
    public Boolean isActive;
    public String url;
    public String peopleId;
    public String name;
    public Boolean canFollow;
    public String location;
    public String state;
    public String id;
    public String designation;
    public String department;
    public String email;
    public boolean isHire;
    @NonNull
    public String type = "";
    /** Not stored: the entry stands for a tile's "view all" card. */
    @Ignore
    public boolean isShowAll;
    /** Not stored: the card's title takes two lines, so no demo badge is shown. */
    @Ignore
    public boolean isTwoLinerContent;

    public PeopleListItemEntity() {
    }
}
