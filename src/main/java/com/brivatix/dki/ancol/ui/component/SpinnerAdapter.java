package com.brivatix.dki.ancol.ui.component;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter whose last item is a placeholder (e.g. "Tanggal"). The count leaves it out, so
 * the dropdown never lists it, while setSelection(getCount()) still selects and shows it.
 */
public class SpinnerAdapter<T> extends ArrayAdapter<T> {

    public SpinnerAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count > 0 ? count - 1 : count;
    }
}
