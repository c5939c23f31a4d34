/*
 * Holds the pages of a fragment pager with a title and an icon resource for each, and builds the
 * matching tab views. addFragment appends to three parallel lists, so one position indexes the
 * fragment, its title and its icon alike. getCount and getItem read only the fragment list, and
 * createTabView reads the other two at the same position.
 */
package com.brivatix.dki.ancol.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivatix.dki.ancol.R;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * These lists stay the same length as titles and icons because addFragment is the only place
     * any of the three grows.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private Context context;

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment, String title, Integer icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
    }

    public View createTabView(int position, ColorStateList textSelector) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_top, null);
        TextView title = view.findViewById(R.id.tab_top_text);
        title.setText(titles.get(position));
        title.setTextColor(textSelector);

        // mutate gives this drawable its own state, so tinting it with the selector leaves other
        // drawables from the same resource untouched. The icon is then placed above the text and
        // follows the same colors as the title.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, icons.get(position)));
        DrawableCompat.setTintList(drawable.mutate(), textSelector);
        title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        return view;
    }
}
