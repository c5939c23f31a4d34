/*
 * Assigns the caption TextView of a TextInfoViewEpoxy holder by id. The lookup throws if the view
 * is missing or is not a TextView.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class TextInfoViewEpoxy$Holder_ViewBinding implements Unbinder {
    public TextInfoViewEpoxy$Holder_ViewBinding(TextInfoViewEpoxy.Holder target, View source) {
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.view_text, "field 'tvCaption'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
