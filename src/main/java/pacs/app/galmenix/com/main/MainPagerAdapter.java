package pacs.app.galmenix.com.main;

import am.widget.gradienttabstrip.GradientTabStrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import pacs.app.galmenix.com.conslulation.HHConsulationFragment;
import pacs.app.galmenix.com.expert.HHExpertFragment;
import pacs.app.galmenix.com.user.HHUserFragment;

class MainPagerAdapter extends FragmentPagerAdapter implements GradientTabStrip.GradientTabAdapter{
    private MainTabs tabs;
    private String tagText = null;
    MainPagerAdapter(FragmentManager fm, Context c) {
        super(fm);
        tabs = new MainTabs(c);
    }


    @Override
    public Drawable getNormalDrawable(int position, Context c) {
        return tabs.getNormalIcon(position,c);
    }

    @Override
    public Drawable getSelectedDrawable(int position, Context c) {
        return tabs.getSelectedIcon(position,c);
    }

    @Override
    public boolean isTagEnable(int position) {
        return position == 1 && tagText != null;
    }

    @Override
    public String getTag(int position) {
        return tagText;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  tabs.getTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case MainTabs.EXPERT_TAB:
                return HHExpertFragment.newInstance();
            case MainTabs.CONSULATION_TAB:
                return HHConsulationFragment.newInstance();
            default:
                return HHUserFragment.newInstance();
        }

    }

    @Override
    public int getCount() {
        return MainTabs.tabCount;
    }


    void setTagEnabled(boolean open) {
        tagText = open ? "" : null;
    }



}
