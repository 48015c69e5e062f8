/*
 * Carries one contacts-list entry (icon URL, name and phone number) and lets it travel between
 * Android components as a Parcelable, written out and read back field by field through CREATOR.
 */
package com.renritix.sunboyparents.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

//通讯录列表子项
public class ContactsChildBean implements Parcelable {
    String userIconUrl;
    String userName;
    String tel;

    public ContactsChildBean(String userIconUrl, String userName, String tel) {
        this.userIconUrl = userIconUrl;
        this.userName = userName;
        this.tel = tel;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getTel() {
        return tel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userIconUrl);
        dest.writeString(this.userName);
        dest.writeString(this.tel);
    }

    /**
     * Leaves all three fields null.
     */
    public ContactsChildBean() {
    }

    protected ContactsChildBean(Parcel in) {
        this.userIconUrl = in.readString();
        this.userName = in.readString();
        this.tel = in.readString();
    }

    public static final Creator<ContactsChildBean> CREATOR = new Creator<ContactsChildBean>() {
        @Override
        public ContactsChildBean createFromParcel(Parcel source) {
            return new ContactsChildBean(source);
        }

        @Override
        public ContactsChildBean[] newArray(int size) {
            return new ContactsChildBean[size];
        }
    };
}
