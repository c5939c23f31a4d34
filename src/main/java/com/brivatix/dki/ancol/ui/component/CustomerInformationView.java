/*
 * Draws a contact block with a title and optional phone, message and email rows, each followed by
 * a divider, and forwards taps on those rows to a single listener. The values come from XML
 * attributes at construction or from the setters later. Either way, a null or empty value hides
 * the row and its divider. The generated binding fills the views and wires each row's tap to the
 * matching package-private handler, which passes the stored value on.
 */
package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.brivatix.dki.ancol.R;

public class CustomerInformationView extends ConstraintLayout {

    /**
     * Implemented by the hosting screen. The phone and email methods receive the stored text,
     * which is null if it was never set.
     */
    public interface ClickListener {
        void onEmailClick(String email);
        void onPhoneClick(String phone);
        void onMessageClick();
    }

    TextView tvTitle;
    TextView tvPhone;
    TextView tvMessage;
    TextView tvEmail;
    View vPhoneDivider;
    View vMessageDivider;
    View vEmailDivider;

    /**
     * These values are kept apart from the text views, so the handlers and getters return the
     * value as it was given.
     */
    private String phone;
    private String message;
    private String email;
    private ClickListener clickListener;

    public CustomerInformationView(Context context) {
        super(context);

        initView(context, null);
    }

    public void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root adds the layout's children to it, and the binding then
        // searches those children.
        inflate(context, R.layout.view_customer_information, this);

        ButterKnife.bind(this);

        // Without attributes, as with the one-argument constructor, every row keeps its layout
        // default until a setter runs.
        if (attrs != null) {
            // obtainStyledAttributes returns a pooled array, hence the recycle in finally, which
            // runs even if a read throws.
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomerInformationView, 0, 0);

            try {
                phone = a.getString(R.styleable.CustomerInformationView_customerPhone);
                message = a.getString(R.styleable.CustomerInformationView_customerMessage);
                email = a.getString(R.styleable.CustomerInformationView_customerEmail);

                tvPhone.setText(phone);
                // TextUtils.isEmpty covers both an absent attribute, which reads as null, and an
                // empty one, so either case hides the row and its divider together.
                tvPhone.setVisibility(TextUtils.isEmpty(phone) ? GONE : VISIBLE);
                vPhoneDivider.setVisibility(TextUtils.isEmpty(phone) ? GONE : VISIBLE);
                tvMessage.setText(message);
                tvMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
                vMessageDivider.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
                tvEmail.setText(email);
                tvEmail.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);
                vEmailDivider.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);
            } finally {
                a.recycle();
            }
        }
    }

    public CustomerInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public CustomerInformationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    public String getEmailText() {
        return email;
    }

    public String getMessageText() {
        return message;
    }

    public String getPhoneText() {
        return phone;
    }

    /**
     * Bound to the email row by the generated binding; it does nothing until setClickListener has
     * been called.
     */
    void onEmailClick() {
        if (clickListener != null) {
            clickListener.onEmailClick(email);
        }
    }

    void onMessageClick() {
        if (clickListener != null) {
            clickListener.onMessageClick();
        }
    }

    void onPhoneClick() {
        if (clickListener != null) {
            clickListener.onPhoneClick(phone);
        }
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * Puts the drawable at the left of the email text; the zeros clear the top, right and bottom
     * slots.
     */
    public void setEmailIcon(int resId) {
        tvEmail.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);

        // invalidate redraws and requestLayout remeasures, because showing or hiding content can
        // change this view's size.
        invalidate();
        requestLayout();
    }

    /**
     * Applies the same visibility rule as the attribute path, so a later empty value hides a row
     * that XML had shown.
     */
    public void setEmailText(String email) {
        this.email = email;
        tvEmail.setText(email);
        tvEmail.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);
        vEmailDivider.setVisibility(TextUtils.isEmpty(email) ? GONE : VISIBLE);

        invalidate();
        requestLayout();
    }


    public void setMessageText(String message) {
        this.message = message;
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        vMessageDivider.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);

        invalidate();
        requestLayout();
    }

    public void setPhoneText(String phone) {
        this.phone = phone;
        tvPhone.setText(phone);
        tvPhone.setVisibility(TextUtils.isEmpty(phone) ? GONE : VISIBLE);
        vPhoneDivider.setVisibility(TextUtils.isEmpty(phone) ? GONE : VISIBLE);

        invalidate();
        requestLayout();
    }

    /**
     * The title has no divider and no attribute that sets it, so it shows the layout's default
     * until this is called.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);

        invalidate();
        requestLayout();
    }
}
