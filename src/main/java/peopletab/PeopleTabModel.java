/*
 * Room entity holding one person row of the people tab. Each public field becomes a column of the
 * same name, and Room builds rows through the empty constructor and then fills the fields
 * directly.
 */
package peopletab;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `PeopleTabModel` table.
 */
@Entity(tableName = "PeopleTabModel")
public class PeopleTabModel {
    public long date;
    @NonNull
    public String itemType = "";
    public int peopleCount;
    public boolean isComingFromSearch;
    public String videoCallProvider;
    public String url;
    public String sfUserId;
    /**
     * The primary key, so there is at most one row per person. Room requires a non-null key, so
     * the field is initialised rather than left null.
     */
    @PrimaryKey
    @NonNull
    public String peopleId = "";
    public String nickname;
    public String name;
    public String location;
    /**
     * The flags from here on are boxed Booleans, so their columns are nullable and null stays
     * distinct from false; the primitive fields above always hold a value.
     */
    public Boolean isFollowing;
    public Boolean isFavorited;
    public Boolean isActive;
    public String id;
    public String hireDate;
    public Boolean hasConnectedSharePointAccount;
    public Boolean hasConnectedOneDriveAccount;
    public Boolean hasConnectedGoogleDriveAccount;
    public Boolean hasConnectedDropboxAccount;
    public String email;
    public String country;
    public Boolean canFollow;
    public String birthday;
    public String division;
    public String companyName;
    public String about;
    public String videoCallUsername;
    public String title;
    public String state;
    public String phoneExtension;
    public String phone;
    public String mobile;
    public String city;
    public String department;
    public String mediumPhotoUrl;
    public String smallPhotoUrl;
    public String img;

    /**
     * The no-arg constructor Room uses before assigning the public fields.
     */
    public PeopleTabModel() {
    }
}
