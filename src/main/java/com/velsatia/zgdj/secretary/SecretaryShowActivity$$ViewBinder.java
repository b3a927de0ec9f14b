/*
 * Binds the detail screen's pull-to-refresh layout, comment list, description, comment input, send
 * button, name and avatar views to its fields by view id. It clears all seven fields on unbind.
 */
package com.velsatia.zgdj.secretary;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

public class SecretaryShowActivity$$ViewBinder<T extends SecretaryShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field description if the id is absent. Each
    // castView checks the view's type before it is assigned to the field.
    view = finder.findRequiredView(source, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.include_loadmore_ptr, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.descriptionsText, "field 'descriptionsText'");
    target.descriptionsText = (TextView) finder.castView(view, R.id.descriptionsText, "field 'descriptionsText'");
    view = finder.findRequiredView(source, R.id.commentEditText, "field 'commentEditText'");
    target.commentEditText = (EditText) finder.castView(view, R.id.commentEditText, "field 'commentEditText'");
    view = finder.findRequiredView(source, R.id.commentButton, "field 'commentButton'");
    target.commentButton = (TextView) finder.castView(view, R.id.commentButton, "field 'commentButton'");
    view = finder.findRequiredView(source, R.id.nameTextView, "field 'nameTextView'");
    target.nameTextView = (TextView) finder.castView(view, R.id.nameTextView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.avatarImageView, "field 'avatarImageView'");
    target.avatarImageView = (ImageView) finder.castView(view, R.id.avatarImageView, "field 'avatarImageView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity's null checks on mPtrFrameLayout and commentEditText
    // skip work once views are released.
    target.mPtrFrameLayout = null;
    target.recyclerView = null;
    target.descriptionsText = null;
    target.commentEditText = null;
    target.commentButton = null;
    target.nameTextView = null;
    target.avatarImageView = null;
  }
}
