package pacs.app.galmenix.com.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.application.AppUtils;

class MainTabs {
    static int tabCount = 3;
    static final int EXPERT_TAB = 0;
    static final int CONSULATION_TAB = 1;

    private String[] titles;
    private int[] normalIcons;
    private int[] selectedIcons;
    private Context context;
    MainTabs(Context c) {
        context = c;
        loadResources();
    }

    private void loadResources() {
        titles = context.getResources().getStringArray(R.array.hh_main_tab);
        tabCount = titles.length;
        normalIcons = AppUtils.getResArray(context, R.array.hh_main_tab_icon_normal);
        selectedIcons = AppUtils.getResArray(context, R.array.hh_main_tab_icon_selected);
    }

    String getTitle(int position){
        return  titles[position];
    }

    Drawable getNormalIcon(int position, Context c) {
        return ContextCompat.getDrawable(c, normalIcons[position]);
    }

    Drawable getSelectedIcon(int position, Context c) {
        return ContextCompat.getDrawable(c, selectedIcons[position]);
    }
}
