/*
 * Abstract RecyclerView adapter base that holds a growing list of CommentInfo, a heading string
 * and a total count, along with holders for a heading row and for comment rows. Subclasses supply
 * the adapter callbacks. The count from setCommentTotal is written into the heading the next time
 * addCommentList runs, so to show a new total it must be set before that call.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommentAdapter extends RecyclerView.Adapter {
    protected String commentTitle = "";
    protected Context mContext;
    protected ArrayList<CommentInfo> commentList;
    protected LayoutInflater inflater;
    protected int totalComment;

    public BaseCommentAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        // commentList has no initializer, so the adapter starts with an empty list and
        // addCommentList can append without a null check.
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
    }

    public void addCommentList(List<CommentInfo> commentList) {
        this.commentList.addAll(commentList);
        // The heading is built from totalComment, not from the list size. With a total of 12, it
        // is the format's prefix followed by 12.
        commentTitle = String.format("评论 %d", totalComment);
        notifyDataSetChanged();
    }

    /**
     * There is no notifyDataSetChanged here, so the rows refresh on the next call that does
     * notify, such as addCommentList.
     */
    public void clearCommentList() {
        commentList.clear();
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
        notifyDataSetChanged();
    }

    /**
     * Only stores the count; the heading picks it up on the next addCommentList.
     */
    public void setCommentTotal(int total) {
        totalComment = total;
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
        @BindView(R.id.comment_date)
        TextView commentDate;

        public CommentListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
