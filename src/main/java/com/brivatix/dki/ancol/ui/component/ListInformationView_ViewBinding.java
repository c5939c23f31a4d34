/*
 * Finds the title, icon, note and items views of a ListInformationView by id and assigns them to
 * its fields. Each lookup throws if the view is missing or has the wrong type. unbind does
 * nothing, so the fields keep their references.
 */
package com.brivatix.dki.ancol.ui.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivatix.dki.ancol.R;

public class ListInformationView_ViewBinding implements Unbinder {
    public ListInformationView_ViewBinding(ListInformationView target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.information_list_title, "field 'tvTitle'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.information_list_icon, "field 'ivIcon'", ImageView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.information_list_note, "field 'tvNote'", TextView.class);
        target.llItems = Utils.findRequiredViewAsType(source, R.id.information_list_items, "field 'llItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
