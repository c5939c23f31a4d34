/*
 * Binds OTPActivity's toolbar, title, text, pin field, counter and expiry views from the layout,
 * and wires the resend and login buttons to onResendClick and onLoginClick. ButterKnife.bind(this)
 * in onCreate runs this constructor with the activity's content view. The fields are
 * package-private in OTPActivity so that this class, in the same package, can assign them
 * directly.
 */
package com.brivatix.dki.ancol.ui.otp;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;

public class OTPActivity_ViewBinding implements Unbinder {
    public OTPActivity_ViewBinding(final OTPActivity target, View source) {
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.otp_title, "field 'tvTitle'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.otp_text, "field 'tvText'", TextView.class);
        target.mOtpPin = Utils.findRequiredViewAsType(source, R.id.otp_pin, "field 'mOtpPin'", PinView.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.otp_submessage, "field 'tvCounter'", TextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.otp_expired, "field 'tvExpired'", TextView.class);

        view = Utils.findRequiredView(source, R.id.otp_resend, "field 'btnResend' and method 'onResendClick'");
        target.btnResend = Utils.castView(view, R.id.otp_resend, "field 'btnResend'", MaterialButton.class);
        // Debounced, so a tap that follows another right away does not request a second code;
        // onResendClick still applies its own colour check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.otp_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.otp_login, "field 'btnLogin'", MaterialButton.class);
        // Pressing login reaches the same onLoginClick used after an SMS is read, so both paths
        // apply the same six-character check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
