/*
 * Stand-in for RongCloud IMLib (cloud IM, not to be had here): the content of a message. Parcelable, since the
 * app passes it as an Intent extra.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    /** A one-line summary, as a conversation list shows it. */
    public abstract String summary();

    @Override
    public int describeContents() {
        return 0;
    }
}
