/*
 * Connects the activity's fields to the views of its layout and later lets them go. bind looks up
 * each view by its id in the source, checks that it is present and casts it to the field's type,
 * then stores it in the matching field of the target. unbind sets each of those fields back to
 * null. The bound fields are the ones in OrganizeEventEditActivity marked with @Bind.
 */
package com.velsatia.zgdj.organizeevent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;

public class OrganizeEventEditActivity$$ViewBinder<T extends OrganizeEventEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call is given the field name so that a view missing from the layout can
   * be reported under that name. castView then turns the found view into the field's declared type
   * before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = (Spinner) finder.castView(view, R.id.typeSpinner, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.titleEdit, "field 'titleEdit'");
    target.titleEdit = (EditText) finder.castView(view, R.id.titleEdit, "field 'titleEdit'");
    view = finder.findRequiredView(source, R.id.descriptionsEdit, "field 'descriptionsEdit'");
    target.descriptionsEdit = (EditText) finder.castView(view, R.id.descriptionsEdit, "field 'descriptionsEdit'");
    view = finder.findRequiredView(source, R.id.timeButton, "field 'timeButton'");
    target.timeButton = (LinearLayout) finder.castView(view, R.id.timeButton, "field 'timeButton'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = (TextView) finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.timeTipTextView, "field 'timeTipTextView'");
    target.timeTipTextView = (TextView) finder.castView(view, R.id.timeTipTextView, "field 'timeTipTextView'");
    view = finder.findRequiredView(source, R.id.addressEdit, "field 'addressEdit'");
    target.addressEdit = (EditText) finder.castView(view, R.id.addressEdit, "field 'addressEdit'");
    view = finder.findRequiredView(source, R.id.signInRecyclerView, "field 'signInRecyclerView'");
    target.signInRecyclerView = (RecyclerView) finder.castView(view, R.id.signInRecyclerView, "field 'signInRecyclerView'");
    view = finder.findRequiredView(source, R.id.meetingRecordRecyclerView, "field 'meetingRecordRecyclerView'");
    target.meetingRecordRecyclerView = (RecyclerView) finder.castView(view, R.id.meetingRecordRecyclerView, "field 'meetingRecordRecyclerView'");
    view = finder.findRequiredView(source, R.id.meetingVenueRecyclerView, "field 'meetingVenueRecyclerView'");
    target.meetingVenueRecyclerView = (RecyclerView) finder.castView(view, R.id.meetingVenueRecyclerView, "field 'meetingVenueRecyclerView'");
    view = finder.findRequiredView(source, R.id.postButton, "field 'postButton'");
    target.postButton = (Button) finder.castView(view, R.id.postButton, "field 'postButton'");
    // checkActionLayout is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.checkActionLayout, "field 'checkActionLayout'");
    target.checkActionLayout = view;
    view = finder.findRequiredView(source, R.id.allowButton, "field 'allowButton'");
    target.allowButton = (Button) finder.castView(view, R.id.allowButton, "field 'allowButton'");
    view = finder.findRequiredView(source, R.id.refuseButton, "field 'refuseButton'");
    target.refuseButton = (Button) finder.castView(view, R.id.refuseButton, "field 'refuseButton'");
  }

  /**
   * Clears every field that bind set, so the target keeps no references to the views. The fields
   * can't be used again until bind runs a second time.
   */
  @Override public void unbind(T target) {
    target.typeSpinner = null;
    target.titleEdit = null;
    target.descriptionsEdit = null;
    target.timeButton = null;
    target.timeTextView = null;
    target.timeTipTextView = null;
    target.addressEdit = null;
    target.signInRecyclerView = null;
    target.meetingRecordRecyclerView = null;
    target.meetingVenueRecyclerView = null;
    target.postButton = null;
    target.checkActionLayout = null;
    target.allowButton = null;
    target.refuseButton = null;
  }
}
