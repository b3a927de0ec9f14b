/*
 * Base pager adapter for tag-driven tabs: subclasses build each page in getTagFragment, and the
 * adapter caches those fragments by position. Pages leaving the pager are hidden rather than
 * removed, and pages coming back are shown again, each in its own committed transaction. With an
 * empty tag list the pager still shows one untitled page, whose fragment is built with a null tag.
 */
package com.velsatia.zgdj.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.velsatia.zgdj.model.app.TagEntity;
import com.velsatia.zgdj.utils.log.MyLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TabTagFragmentAdapter extends FragmentPagerAdapter {
    private List<TagEntity> mTabTagList;
    private Map<Integer, Fragment> map;
    private FragmentManager manager;

    public TabTagFragmentAdapter(FragmentManager fm,
                                 List<TagEntity> tagEntities) {
        super(fm);
        this.manager = fm;
        mTabTagList = tagEntities;
        map = new HashMap<Integer, Fragment>();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (map.containsKey(position)) {
            fragment = map.get(position);
        } else {
            // Only tag-backed fragments go into the map. The single empty-list page is rebuilt on
            // every getItem call.
            if (mTabTagList.size() > 0) {
                fragment = getTagFragment(position, mTabTagList.get(position));
                map.put(position, fragment);
            } else {
                fragment = getTagFragment(position, null);
            }

        }
        MyLog.d(fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTagList.size() == 0 ? "" : mTabTagList.get(position).getTagName();
    }

    @Override
    public int getCount() {
        int size = mTabTagList.size();
        return size == 0 ? 1 : size;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        Object object = super.instantiateItem(container, position);
        // super.instantiateItem reuses a fragment the FragmentManager already holds for this
        // position and calls getItem only when there is none.
        if (object != null && object instanceof Fragment) {
            fragment = (Fragment) object;
        }
        // 设置fragment的显示和隐藏
        FragmentTransaction ft = manager.beginTransaction();
        if (fragment != null) {
            ft.show(fragment).commit();
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentTransaction ft = manager.beginTransaction();
        // 设置fragment的显示和隐藏
        Fragment fragment = map.get(position);
        if (fragment != null) {
            ft.hide(fragment).commit();
        }
    }

    public abstract Fragment getTagFragment(int position, TagEntity tagEntity);
}
