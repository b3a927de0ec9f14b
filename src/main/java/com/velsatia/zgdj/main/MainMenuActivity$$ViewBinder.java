/*
 * Ties MainMenuActivity's view fields to the views of its layout through ButterKnife, and lets
 * them go again. bind looks up each id in the source through the Finder, casts the view to the
 * field's declared type and stores it on the target. Some field names differ from their ids:
 * rlTopBar is bound to rl_top_main and mIvSearch to iv_search_main. unbind sets the same ten
 * fields back to null, so the views are no longer held.
 */
package com.velsatia.zgdj.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.autolayout.AutoFrameLayout;
import com.velsatia.zgdj.autolayout.widget.AutoRadioGroup;

/**
 * The type parameter allows the binder to fill any MainMenuActivity subclass, since it only
 * touches fields declared there.
 */
public class MainMenuActivity$$ViewBinder<T extends MainMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All ten lookups are required, so a layout missing any of these ids, or holding a view of
   * another type, fails here with that field's description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_menu_home, "field 'rbMenuHome'");
    target.rbMenuHome = finder.castView(view, R.id.rb_menu_home, "field 'rbMenuHome'");
    view = finder.findRequiredView(source, R.id.rb_menu_examine, "field 'rbMenuExamine'");
    target.rbMenuExamine = finder.castView(view, R.id.rb_menu_examine, "field 'rbMenuExamine'");
    view = finder.findRequiredView(source, R.id.rb_menu_mine, "field 'rbMenuMine'");
    target.rbMenuMine = finder.castView(view, R.id.rb_menu_mine, "field 'rbMenuMine'");
    view = finder.findRequiredView(source, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    target.rgSlidingMenu = finder.castView(view, R.id.rg_sliding_menu, "field 'rgSlidingMenu'");
    view = finder.findRequiredView(source, R.id.fl_menu_content, "field 'flMenuContent'");
    target.flMenuContent = finder.castView(view, R.id.fl_menu_content, "field 'flMenuContent'");
    view = finder.findRequiredView(source, R.id.rl_top_main, "field 'rlTopBar'");
    target.rlTopBar = finder.castView(view, R.id.rl_top_main, "field 'rlTopBar'");
    view = finder.findRequiredView(source, R.id.iv_search_main, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search_main, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.scoreTextView, "field 'scoreTextView'");
    target.scoreTextView = finder.castView(view, R.id.scoreTextView, "field 'scoreTextView'");
    view = finder.findRequiredView(source, R.id.departmentTextView, "field 'departmentTextView'");
    target.departmentTextView = finder.castView(view, R.id.departmentTextView, "field 'departmentTextView'");
    view = finder.findRequiredView(source, R.id.rankingLayout, "field 'rankingLayout'");
    target.rankingLayout = finder.castView(view, R.id.rankingLayout, "field 'rankingLayout'");
  }

  /**
   * Clears the same ten fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.rbMenuHome = null;
    target.rbMenuExamine = null;
    target.rbMenuMine = null;
    target.rgSlidingMenu = null;
    target.flMenuContent = null;
    target.rlTopBar = null;
    target.mIvSearch = null;
    target.scoreTextView = null;
    target.departmentTextView = null;
    target.rankingLayout = null;
  }
}
