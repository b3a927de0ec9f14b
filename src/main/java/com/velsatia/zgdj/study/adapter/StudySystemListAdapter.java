/*
 * Shows the course catalog as rows, each with a title and a three-column grid of child entries.
 * BaseListAdapter inflates getLayout() and gets its holders from getViewHolder before calling
 * initializeViews. Tapping a title opens CourseListActivity for that catalog, and the nested
 * StudySystemItemGridListAdapter handles taps on the children.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.course.CourseListActivity;
import com.velsatia.zgdj.model.app.study.CourseSystemListEntity;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;

import java.util.List;

public class StudySystemListAdapter extends
		BaseListAdapter<CourseSystemListEntity> {

	Context context;

	public StudySystemListAdapter(Context context,
			List<CourseSystemListEntity> list) {
		super(context, list);
		this.context = context;
	}

	@Override
	protected ViewHolder getViewHolder(View convertView) {
		return new ViewHolder(convertView);
	}

	@Override
	protected void initializeViews(final CourseSystemListEntity csl,
			BaseListAdapter.ViewHolder viewHolder, int position) {
		ViewHolder holder = (ViewHolder) viewHolder;
		// Only entries whose pid is not -1 are filled; for pid -1 the holder's views are left as
		// they were.
		if (csl.getPid() != -1) {
			holder.mItemTv.setText(csl.getText());
			holder.mItemTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CourseListActivity.class);
					// The listener captures this row's final entity rather than a position, so it
					// always opens the catalog it was bound with.
					intent.putExtra("catalogId", csl.getId());
					intent.putExtra("title", csl.getText());
					context.startActivity(intent);
				}
			});
			holder.mItemGv.setNumColumns(3);
			// getChildren must not return null; an empty list gives an adapter over null, which
			// reports zero cells.
			if (csl.getChildren().size() > 0) {
				StudySystemItemGridListAdapter sgla = new StudySystemItemGridListAdapter(
						context, csl.getChildren());
				holder.mItemGv.setAdapter(sgla);
			} else {
				StudySystemItemGridListAdapter sgla = new StudySystemItemGridListAdapter(
						context, null);
				holder.mItemGv.setAdapter(sgla);
			}
		}

	}

	@Override
	protected int getLayout() {
		return R.layout.study_adp_list_item_system;
	}

	static class ViewHolder extends BaseListAdapter.ViewHolder {

		@Bind(R.id.study_tv_system_title)
		TextView mItemTv;
		@Bind(R.id.study_gv_system_item)
		NoScrollGridView mItemGv;

		/**
		 * Fills both fields from the row view, so the layout must contain both ids.
		 */
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
