/*
 * Shows secretaries as clickable rows in a RecyclerView. The public `data` list is filled by the
 * list fragment, and getItemCount reads its size. Each bind builds a combined name line and a
 * department line shown only when present, then loads the avatar. Tapping a row opens the detail
 * screen with that row's Secretary.
 */
package com.velsatia.zgdj.secretary;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.secretary.Secretary;

import java.util.ArrayList;

public class SecretaryListAdapter extends RecyclerView.Adapter<SecretaryListAdapter.ViewHolder> {

    /**
     * Public so the fragment can clear and append pages. Changes are not shown until the adapter
     * is notified.
     */
    public ArrayList<Secretary> data = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture the item bound at this moment. Each bind
        // replaces the listener, so a recycled row opens its current item.
        final Secretary secretary = data.get(position);

        // Job is appended after a slash only when non-empty. For name "A" and job "B" this gives
        // "A/B"; with an empty or null job it is just "A".
        StringBuilder nameBuilder = new StringBuilder(secretary.getName());
        if (!TextUtils.isEmpty(secretary.getJob())) {
            nameBuilder.append("/");
            nameBuilder.append(secretary.getJob());
        }
        holder.nameTextView.setText(nameBuilder.toString());

        // The department line is hidden rather than blanked when empty. The GONE branch is needed
        // because a recycled row may still be VISIBLE from an earlier item.
        if (!TextUtils.isEmpty(secretary.getDepartment())) {
            holder.departmentTextView.setText("部门：" + secretary.getDepartment());
            holder.departmentTextView.setVisibility(View.VISIBLE);
        } else {
            holder.departmentTextView.setVisibility(View.GONE);
        }

        holder.descriptionsText.setText(secretary.getIntroduction());
        displayImage(holder.avatarImageView, secretary.getAvatar());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole Secretary to the detail screen, which reads it back from the
                // intent extra.
                SecretaryShowActivity.navTo(v.getContext(), secretary);
            }
        });
    }

    /**
     * 显示图片
     *
     * @param imageUrl
     */
    public void displayImage(ImageView view, String imageUrl) {
        // One drawable is given for both resource arguments, so the same default image is used in
        // either case.
        ImageLoad.getInstance().displayImage(view.getContext(), view, imageUrl,
                R.drawable.include_course_default, R.drawable.include_course_default);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are found once in field initializers, which run after super() has set itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final TextView nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
        final TextView descriptionsText = (TextView) itemView.findViewById(R.id.descriptionsText);
        final ImageView avatarImageView = (ImageView) itemView.findViewById(R.id.avatarImageView);
        final TextView departmentTextView = (TextView) itemView.findViewById(R.id.departmentTextView);

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary, parent, false));
        }

    }
}
