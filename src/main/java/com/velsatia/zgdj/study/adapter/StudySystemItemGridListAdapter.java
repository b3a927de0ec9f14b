/*
 * Lists child catalog entries as text cells in a grid, and each cell opens CourseListActivity with
 * its entry's id as catalogId and its text as title. A null list gives zero cells, and getItem
 * then returns an empty string. Cells reuse their views through a holder kept in the view's tag,
 * which caches the TextView.
 */
package com.velsatia.zgdj.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.course.CourseListActivity;
import com.velsatia.zgdj.model.app.study.CourseSystemListEntity;

import java.util.List;

public class StudySystemItemGridListAdapter extends BaseAdapter {

    private Context context;
    private List<CourseSystemListEntity> list;
    /**
     * Reused across clicks: each click replaces it with a new intent, so it only ever holds the
     * latest one.
     */
    Intent intent;

    public StudySystemItemGridListAdapter(Context context,
            List<CourseSystemListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry's text rather than the entity; the view itself reads the entity from
        // the list directly.
        if (list != null) {
            return list.get(position).getText();
        } else {
            return "";
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the cell is inflated and its holder stored in the tag; a recycled cell
        // reads the holder back and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.study_adp_list_item_content, null);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.study_bt_system_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(list.get(position).getText());
        // A new click listener is set on every bind, replacing the one left from the cell's
        // previous position.
        holder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent = new Intent(context, CourseListActivity.class);
                // Uses the position this view was last bound to.
                intent.putExtra("catalogId", list.get(position).getId());
                intent.putExtra("title", list.get(position).getText());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
