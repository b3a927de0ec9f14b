/*
 * Binds the eleven header views of HomeFragment.ViewHolder and clears them on unbind: the banner,
 * four action buttons, and the info and course sections with their "more" links. Every view is
 * required, so a missing id or a view of the wrong class stops binding with an error that names
 * the field.
 */
package com.velsatia.zgdj.main;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class HomeFragment$ViewHolder$$ViewBinder<T extends HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Cast to the holder's ConvenientBanner field; HomeFragment later calls setPages, startTurning
    // and stopTurning on it, so it must be bound before the header is used.
    view = finder.findRequiredView(source, R.id.home_bl_banner, "field 'homeBlBanner'");
    target.homeBlBanner = finder.castView(view, R.id.home_bl_banner, "field 'homeBlBanner'");
    // The four buttons bound from here on get their top drawables and click listeners in
    // HomeFragment.initHeadView.
    view = finder.findRequiredView(source, R.id.home_bt_learning, "field 'homeBtLearning'");
    target.homeBtLearning = finder.castView(view, R.id.home_bt_learning, "field 'homeBtLearning'");
    view = finder.findRequiredView(source, R.id.home_bt_notice, "field 'homeBtNotice'");
    target.homeBtNotice = finder.castView(view, R.id.home_bt_notice, "field 'homeBtNotice'");
    view = finder.findRequiredView(source, R.id.home_bt_integral, "field 'homeBtIntegral'");
    target.homeBtIntegral = finder.castView(view, R.id.home_bt_integral, "field 'homeBtIntegral'");
    view = finder.findRequiredView(source, R.id.home_bt_partypay, "field 'homeBtPartypay'");
    target.homeBtPartypay = finder.castView(view, R.id.home_bt_partypay, "field 'homeBtPartypay'");
    view = finder.findRequiredView(source, R.id.home_ll_info, "field 'homeLlInfo'");
    target.homeLlInfo = finder.castView(view, R.id.home_ll_info, "field 'homeLlInfo'");
    view = finder.findRequiredView(source, R.id.home_iv_more, "field 'homeIvMore'");
    target.homeIvMore = finder.castView(view, R.id.home_iv_more, "field 'homeIvMore'");
    // The two "more" text views and the two course containers follow, each in the same
    // find-then-cast step.
    view = finder.findRequiredView(source, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    target.homeTvNewMore = finder.castView(view, R.id.home_tv_new_more, "field 'homeTvNewMore'");
    view = finder.findRequiredView(source, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    target.homeLlNewCourse = finder.castView(view, R.id.home_ll_new_course, "field 'homeLlNewCourse'");
    view = finder.findRequiredView(source, R.id.home_tv_hot_more, "field 'homeTvHotMore'");
    target.homeTvHotMore = finder.castView(view, R.id.home_tv_hot_more, "field 'homeTvHotMore'");
    view = finder.findRequiredView(source, R.id.home_ll_hot_course, "field 'homeLlHotCourse'");
    target.homeLlHotCourse = finder.castView(view, R.id.home_ll_hot_course, "field 'homeLlHotCourse'");
  }

  /**
   * Resets all eleven fields to null; the holder object itself is left as it is.
   */
  @Override
  public void unbind(T target) {
    target.homeBlBanner = null;
    target.homeBtLearning = null;
    target.homeBtNotice = null;
    target.homeBtIntegral = null;
    target.homeBtPartypay = null;
    target.homeLlInfo = null;
    target.homeIvMore = null;
    target.homeTvNewMore = null;
    target.homeLlNewCourse = null;
    target.homeTvHotMore = null;
    target.homeLlHotCourse = null;
  }
}
