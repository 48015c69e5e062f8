/*
 * Wires the four views of one teacher row to the holder's fields by looking each up by id in the
 * row view, and clears those fields again on unbind. The constructor must run before unbind, and
 * unbind can succeed only once per binding.
 */
package com.renritix.sunboyparents.contacts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsTeacherAdapter$CurViewHolder_ViewBinding<T extends ContactsTeacherAdapter.CurViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ContactsTeacherAdapter$CurViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field description as its message, if the id is
        // absent from source or the view found is not of the given class.
        target.teacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacherAvatar'", CircleImageView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
        target.messageTeacher = Utils.findRequiredViewAsType(source, R.id.message_teacher, "field 'messageTeacher'", ImageView.class);
        target.telUser = Utils.findRequiredViewAsType(source, R.id.tel_user, "field 'telUser'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.teacherAvatar = null;
        target.teacherName = null;
        target.messageTeacher = null;
        target.telUser = null;

        this.target = null;
    }
}
