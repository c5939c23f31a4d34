package com.brivatix.dki.ancol;

/**
 * Attribute arrays of the custom views in ui/component, as declared in
 * res/values/attrs_component.xml. Each array is the aapt-generated R.styleable entry, so its
 * indices follow the attribute names in alphabetical order.
 */
public final class Styleables {

    // 0 email, 1 message, 2 phone
    public static final int[] CustomerInformationView = R.styleable.CustomerInformationView;

    // 0 text, 1 title
    public static final int[] DetailWrapInformationView = R.styleable.DetailWrapInformationView;

    // 0 first drawable, 1 first text, 2 second drawable, 3 second text, 4 third drawable, 5 third text
    public static final int[] IconButtonView = R.styleable.IconButtonView;

    // 0 image ratio
    public static final int[] ImageSliderView = R.styleable.ImageSliderView;

    // 0 label, 1 value
    public static final int[] ListInformationItemView = R.styleable.ListInformationItemView;

    // 0 icon, 1 note, 2 title
    public static final int[] ListInformationView = R.styleable.ListInformationView;

    // 0 button text, 1 title
    public static final int[] ListItemSmallViewContainer = R.styleable.ListItemSmallViewContainer;

    private Styleables() {
    }
}
