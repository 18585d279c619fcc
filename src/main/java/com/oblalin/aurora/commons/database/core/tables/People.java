/*
 * Room row for one person's profile, whose columns match the `People` table of the zeus schema one
 * for one and in the same order.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `People` table.
 */
@Entity(tableName = "People")
public class People {
    /**
     * peopleId is the non-null primary key and starts empty; two rows with the same peopleId
     * cannot coexist, while id is a separate nullable column.
     */
    @PrimaryKey
    @NonNull
    public String peopleId = "";
    public String id;
    public String sfUserId;
    public String name;
    public String nickname;
    public String title;
    public String department;
    public String division;
    public String companyName;
    public String location;
    public String city;
    public String state;
    public String country;
    public String email;
    public String phone;
    public String phoneExtension;
    public String mobile;
    public String about;
    public String birthday;
    public String hireDate;
    public String url;
    public String img;
    public String smallPhotoUrl;
    public String mediumPhotoUrl;
    /**
     * These flags are Boolean and stored as nullable INTEGER, so null means the value was not
     * given, which is different from false.
     */
    public Boolean isFollowing;
    public Boolean isFavorited;
    public Boolean isActive;
    public Boolean canFollow;
    public String segmentId;
    public String videoCallUsername;
    public String videoCallProvider;
    public String coverImageFile;

    public People() {
    }
}
