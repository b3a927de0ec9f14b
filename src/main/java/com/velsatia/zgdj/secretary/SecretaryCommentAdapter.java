/*
 * Shows a secretary's comments as rows in a RecyclerView. The list lives in the package-visible
 * `data` field, which the owning screen fills and then notifies. Each bind copies the commenter,
 * time, text and avatar into a ViewHolder. A reply row appears only when the comment has a reply.
 */
package com.velsatia.zgdj.secretary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.secretary.SecretaryComment;

import java.util.ArrayList;

public class SecretaryCommentAdapter extends RecyclerView.Adapter<SecretaryCommentAdapter.ViewHolder> {

    /**
     * Not copied or synchronized: callers add to or clear this list directly, then call
     * notifyDataSetChanged.
     */
    ArrayList<SecretaryComment> data = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SecretaryComment comment = data.get(position);

        holder.commentatorTextView.setText(comment.getCommentator());
        holder.timeTextView.setText(comment.getTime());
        holder.commentTextView.setText(comment.getComment());
        displayImage(holder.avatarImageView, comment.getAvatar());

        // Both branches set the visibility because rows are recycled. Without the GONE branch, a
        // row that once showed a reply would keep showing it for a comment that has none. The
        // reply text is not reset when hidden.
        if (comment.hasReply()) {
            holder.replyTextView.setText("回复：" + comment.getReply());
            holder.commentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图片
     *
     * @param imageUrl
     */
    public void displayImage(ImageView view, String imageUrl) {
        // The same drawable is passed for both resource arguments, so one default image is used
        // whichever of the two cases applies.
        ImageLoad.getInstance().displayImage(view.getContext(), view, imageUrl,
                R.drawable.include_course_default, R.drawable.include_course_default);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The views are looked up once, in field initializers. These run after the super constructor
     * has set itemView, so each bind only reads the cached fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView avatarImageView = (ImageView) itemView.findViewById(R.id.avatarImageView);
        final TextView commentatorTextView = (TextView) itemView.findViewById(R.id.commentatorTextView);
        final TextView timeTextView = (TextView) itemView.findViewById(R.id.timeTextView);
        final TextView commentTextView = (TextView) itemView.findViewById(R.id.commentTextView);
        final TextView replyTextView = (TextView) itemView.findViewById(R.id.replyTextView);
        final LinearLayout commentLayout = (LinearLayout) itemView.findViewById(R.id.commentLayout);

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the row's layout params are resolved against it.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_comment, parent, false));
        }

    }
}
