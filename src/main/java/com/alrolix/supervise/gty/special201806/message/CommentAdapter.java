/*
 * RecyclerView adapter that shows one heading row followed by one row per CommentInfo. Position 0
 * is always the heading, so the item count is the list size plus one, and comment rows read the
 * list at position minus one. When attached to a grid layout, every row takes a span of 4. In the
 * four-column grid CommentActivity builds, that gives one full-width row per line.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    private String commentTitle = "评论";
    /**
     * Starts empty. setCommentList replaces the reference, and getItemCount calls size() on
     * whatever list is held.
     */
    private List<CommentInfo> commentList;
    private final LayoutInflater inflater;
    private final Activity mContext;
    public static final int TYPE_COMMENT_TITLE = 0;
    public static final int TYPE_COMMENT_LIST = 1;

    public CommentAdapter(Activity mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        // commentList has no initializer, so this check always passes and the adapter starts with
        // an empty list.
        if (commentList == null) {
            this.commentList = new ArrayList<>();
        }
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
        notifyDataSetChanged();
    }


    public void setCommentList(List<CommentInfo> commentList) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up after
        // the next notify.
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType, which returns one of the two constants for every
        // non-negative position.
        switch (viewType) {
            case TYPE_COMMENT_TITLE:
                view = inflater.inflate(R.layout.layout_msg_comment_title,
                        parent, false);
                return new CommentTitleHolder(view);
            case TYPE_COMMENT_LIST:
                view = inflater.inflate(R.layout.layout_msg_comment_list,
                        parent, false);
                return new CommentListHolder(view);

            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so the holder type created in onCreateViewHolder decides
        // which setter runs.
        if (holder instanceof CommentTitleHolder) {
            setTitleData((CommentTitleHolder) holder);
        } else if (holder instanceof CommentListHolder) {
            setCommentData((CommentListHolder) holder, position);
        }
    }

    private void setTitleData(CommentTitleHolder holder) {
        holder.title.setText(commentTitle);
    }

    private void setCommentData(CommentListHolder holder, int position) {
        // Subtracts 1 to skip the heading row: position 3 shows commentList.get(2).
        CommentInfo commentInfo = commentList.get(position - 1);
        holder.commentName.setText(commentInfo.name);
        holder.commentContent.setText(commentInfo.content);

    }

    @Override
    public int getItemCount() {
        // An empty list still gives a count of 1, so the heading always shows.
        return commentList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the heading and every positive position is a comment; the fallback is
        // reached only for a negative position.
        if (position == 0) return TYPE_COMMENT_TITLE;
        if (position > 0) {
            return TYPE_COMMENT_LIST;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager is adjusted; with any other layout manager, rows keep its
        // default sizing.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int itemViewType = CommentAdapter.this.getItemViewType
                                    (position);
                            // Every position spans 4 columns regardless of type, so in a 4-column
                            // grid each row fills the full width.
                            return 4;
                        }
                    }
            );
        }
    }

    static class CommentTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_title)
        TextView title;

        public CommentTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CommentListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_name)
        TextView commentName;
        @BindView(R.id.comment_content)
        TextView commentContent;

        public CommentListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
