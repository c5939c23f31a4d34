/*
 * Connects EditProfileActivity's fields and click handlers to its views when the activity is
 * bound. The toolbar and text views are looked up and cast directly. The verify button is looked
 * up once, stored and given a listener. The photo and the name, phone and email targets only
 * receive listeners that call the matching activity methods. Every lookup throws on a missing id
 * or wrong type, naming the field or method.
 */
package com.brivatix.dki.ancol.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brivatix.dki.ancol.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * target is final so each anonymous listener can call back into the activity.
   */
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.civImage = Utils.findRequiredViewAsType(source, R.id.profile_edit_image, "field 'civImage'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.profile_edit_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.profile_edit_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.profile_edit_email, "field 'tvEmail'", TextView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.profile_edit_verification, "field 'tvVerification'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.profile_edit_verify_email, "field 'mbVerification' and method 'onVerifyEmailClick'");
    target.mbVerification = Utils.castView(view, R.id.profile_edit_verify_email, "field 'mbVerification'", MaterialButton.class);
    // The debouncing listener ignores repeat clicks until the main thread has handled the current
    // one, so one tap sends one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyEmailClick();
      }
    });
    // tvBirthPlace comes from profile_edit_birth and tvBirthDate from profile_edit_birthdate;
    // swapping these ids would swap the shown values.
    target.tvBirthPlace = Utils.findRequiredViewAsType(source, R.id.profile_edit_birth, "field 'tvBirthPlace'", TextView.class);
    target.tvBirthDate = Utils.findRequiredViewAsType(source, R.id.profile_edit_birthdate, "field 'tvBirthDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_edit_photo, "method 'onEditPhotoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPhotoClick();
      }
    });
    // The name, phone and email handlers use ids separate from the text views that show those
    // values.
    view = Utils.findRequiredView(source, R.id.profile_edit_name_layout, "method 'onEditNameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_phone_layout, "method 'onEditPhoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_email_layout, "method 'onEditEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
