/*
 * Holds one emoji entry: its text string and an int icon. It can be parcelled, with the fields
 * written and read in the same order. Entries are made with fromString and compared only by their
 * string.
 */
package com.velsatia.zgdj.emoji;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class EMoJiIcon implements Parcelable {
    private int      icon;
    private String   eMoJiString;

    /**
     * The fields are read in the order writeToParcel writes them, int first and then string.
     * Changing one side without the other mixes the fields up.
     */
    public EMoJiIcon(Parcel source) {
        icon = source.readInt();
        eMoJiString = source.readString();
    }

    public EMoJiIcon() {
    }

    public static EMoJiIcon fromString(String emoji){
        EMoJiIcon e = new EMoJiIcon();
        // Only the string is set, so the icon stays 0.
        e.eMoJiString = emoji;
        return e;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(eMoJiString);
    }

    @Override
    public boolean equals(Object o) {
        // Equality ignores icon and compares only the string. An entry with a null or empty string
        // is equal to nothing, not even to itself.
        return (o instanceof EMoJiIcon) && !TextUtils.isEmpty(eMoJiString) && eMoJiString.equals(((EMoJiIcon) o).eMoJiString);
    }

    public static final Creator<EMoJiIcon> CREATOR = new Creator<EMoJiIcon>() {

        @Override
        public EMoJiIcon createFromParcel(Parcel source) {
            return new EMoJiIcon(source);
        }

        @Override
        public EMoJiIcon[] newArray(int size) {
            return new EMoJiIcon[size];
        }
    };

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEMoJiString() {
        return eMoJiString;
    }

    public void seteMoJiString(String value) {
        this.eMoJiString = value;
    }


    @Override
    public String toString() {
        return "EMoJiIcon{" +
                ""+eMoJiString +
                "}";
    }
}
