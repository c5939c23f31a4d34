/*
 * Fills the view fields of a DetailFacilityActivity from a source view. Most fields get the result
 * of Utils.findRequiredViewAsType, called with source, a layout id, the field's name as text and the
 * field's expected class. The two divider fields get the result of Utils.findRequiredView instead,
 * which takes no class argument.
 */
package com.brivatix.dki.ancol.ui.home.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.ui.component.DetailWrapInformationView;
import com.brivatix.dki.ancol.ui.component.ImageSliderView;
import com.brivatix.dki.ancol.ui.component.ListInformationView;

/**
 * This class sits in the same package as DetailFacilityActivity, which lets it assign that
 * activity's package-private view fields directly.
 */
public class DetailFacilityActivity_ViewBinding implements Unbinder {
    /**
     * This constructor is the only code shown that sets these fields. A view field added to
     * DetailFacilityActivity gets no value unless a matching assignment is added here.
     */
    public DetailFacilityActivity_ViewBinding(DetailFacilityActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
        target.cvIconLayout = Utils.findRequiredViewAsType(source, R.id.detail_facility_icon_layout, "field 'cvIconLayout'", CardView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.detail_facility_icon, "field 'ivIcon'", ImageView.class);
        target.livInformation = Utils.findRequiredViewAsType(source, R.id.detail_facility_information_list, "field 'livInformation'", ListInformationView.class);
        // The dividers are declared as View, so no class argument is passed for them.
        target.vInformationDivider = Utils.findRequiredView(source, R.id.detail_facility_information_list_divider, "field 'vInformationDivider'");
        target.dwivDescription = Utils.findRequiredViewAsType(source, R.id.detail_facility_information, "field 'dwivDescription'", DetailWrapInformationView.class);
        target.dwivExtra = Utils.findRequiredViewAsType(source, R.id.detail_facility_information_extra, "field 'dwivExtra'", DetailWrapInformationView.class);
        target.vExtraDivider = Utils.findRequiredView(source, R.id.detail_facility_information_extra_divider, "field 'vExtraDivider'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.detail_facility_title, "field 'tvTitle'", TextView.class);
        target.tvLocationDescriptionCaption = Utils.findRequiredViewAsType(source, R.id.detail_facility_location_caption, "field 'tvLocationDescriptionCaption'", TextView.class);
        target.ivLocationDescriptionIcon = Utils.findRequiredViewAsType(source, R.id.detail_facility_location_icon, "field 'ivLocationDescriptionIcon'", ImageView.class);
        target.tvLocationDescription = Utils.findRequiredViewAsType(source, R.id.detail_facility_location, "field 'tvLocationDescription'", TextView.class);
        target.tvPlayground = Utils.findRequiredViewAsType(source, R.id.detail_facility_playground, "field 'tvPlayground'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.detail_facility_type, "field 'tvType'", TextView.class);
        target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.detail_facility_type_icon, "field 'ivTypeIcon'", ImageView.class);
        target.isvPictures = Utils.findRequiredViewAsType(source, R.id.detail_facility_slider, "field 'isvPictures'", ImageSliderView.class);
        target.mbSeeLocation = Utils.findRequiredViewAsType(source, R.id.detail_facility_location_btn, "field 'mbSeeLocation'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
