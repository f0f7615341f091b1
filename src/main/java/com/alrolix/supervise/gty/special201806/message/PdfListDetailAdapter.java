/*
 * Shows a handbook file entry followed by its comments in a RecyclerView: the file row at position
 * 0, a comment header at 1 and comments from position 2. The comment list, header text, inflater
 * and host activity come from BaseCommentAdapter; this class adds the handbook and the file row.
 * Tapping the file row asks the hosting CommentPdfDetailActivity to open the handbook's file.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.tree.Handbook;

public class PdfListDetailAdapter extends BaseCommentAdapter {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_COMMENT_TITLE = 1;
    public static final int TYPE_COMMENT_LIST = 2;
    private Handbook handbook;

    public PdfListDetailAdapter(Activity context) {
        super(context);
    }

    public void setHandbook(Handbook handbook) {
        // Rebinds all rows so the file row shows the new handbook.
        this.handbook = handbook;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_COMMENT_TITLE: {
                View view = inflater.inflate(R.layout.layout_msg_comment_title, parent, false);
                return new CommentTitleHolder(view);
            }
            case TYPE_COMMENT_LIST: {
                View view = inflater.inflate(R.layout.layout_msg_comment_list, parent, false);
                return new CommentListHolder(view);
            }
            case TYPE_TEXT: {
                View view = inflater.inflate(R.layout.list_item_pdf, parent, false);
                return new MessageContentHolder(view);
            }
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageContentHolder) {
            setContentData((MessageContentHolder) holder);
        } else if (holder instanceof CommentTitleHolder) {
            setTitleData((CommentTitleHolder) holder);
        } else if (holder instanceof CommentListHolder) {
            setCommentData((CommentListHolder) holder, position);
        }
    }

    /**
     * 布局设置
     */
    private void setContentData(final MessageContentHolder holder) {
        // Until a handbook is set, the file row is left without a name or click listener.
        if (handbook == null) {
            return;
        }
        holder.fileName.setText(handbook.getWjmc());
        // The listener reads the handbook field at click time, so it uses whichever handbook was
        // set last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a CommentPdfDetailActivity host opens the file, using the handbook's Xh
                // value; any other host ignores the tap.
                if (mContext instanceof CommentPdfDetailActivity) {
                    ((CommentPdfDetailActivity) mContext).openManualFile(handbook.getXh());
                }
            }
        });
    }

    private void setTitleData(CommentTitleHolder holder) {
        holder.title.setText(commentTitle);
    }

    private void setCommentData(CommentListHolder holder, final int position) {
        // Position 2 is the first comment, so it reads commentList item 0.
        CommentInfo commentInfo = commentList.get(position - 2);
        holder.commentName.setText(commentInfo.name);
        holder.commentContent.setText(commentInfo.content);
        holder.commentDate.setText(commentInfo.plsj);
    }

    @Override
    public int getItemCount() {
        // For example, 2 comments give 4 rows (file, header and two comments), and an empty list
        // gives only the file row.
        int commentSize = commentList.size() == 0 ? 0 : (commentList.size() + 1);
        //1 为文件条目，有评论时再加评论标题与 commentList.size() 条评论
        return 1 + commentSize;
    }

    /**
     * 多布局设置
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TEXT;
        if (position == 1) return TYPE_COMMENT_TITLE;
        if (position > 1) return TYPE_COMMENT_LIST;
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int type = getItemViewType(position);
                            // Every row takes 4 spans, whatever its view type.
                            int spanCount = 4;
                            return spanCount;
                        }
                    });
        }
    }

    /**
     * Its fields are filled by PdfListDetailAdapter$MessageContentHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
    static class MessageContentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.file_icon)
        ImageView fileIcon;
        @BindView(R.id.file_name)
        TextView fileName;

        public MessageContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
