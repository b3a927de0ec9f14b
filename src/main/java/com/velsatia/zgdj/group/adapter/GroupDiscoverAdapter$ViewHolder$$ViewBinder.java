/*
 * Binds and clears the four views of a discovery row on a GroupDiscoverAdapter.ViewHolder, for
 * ButterKnife.
 */
package com.velsatia.zgdj.group.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class GroupDiscoverAdapter$ViewHolder$$ViewBinder<T extends GroupDiscoverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail and name the quoted field instead of leaving it
    // null; castView fits each view to its field's type, such as ImageView for ivGroupImg.
    view = finder.findRequiredView(source, R.id.iv_group_img, "field 'ivGroupImg'");
    target.ivGroupImg = finder.castView(view, R.id.iv_group_img, "field 'ivGroupImg'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.tv_group_desc, "field 'tvGroupDesc'");
    target.tvGroupDesc = finder.castView(view, R.id.tv_group_desc, "field 'tvGroupDesc'");
    view = finder.findRequiredView(source, R.id.tv_join_group, "field 'tvJoinGroup'");
    target.tvJoinGroup = finder.castView(view, R.id.tv_join_group, "field 'tvJoinGroup'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.ivGroupImg = null;
    target.tvGroupName = null;
    target.tvGroupDesc = null;
    target.tvJoinGroup = null;
  }
}
