/*
 * Lays out a message detail as one RecyclerView list: the PDF at position 0, a comment header at
 * 1, and one row per comment from position 2. getItemViewType and getItemCount share this layout,
 * and setCommentData maps a row back to its comment by subtracting 2. On each bind, the content
 * row opens the file at filPath with MuPDF and shows it in a MuPDFReaderView placed inside the
 * holder's container, then closes the core it replaced. Every setter calls notifyDataSetChanged,
 * so any change rebinds all rows, which includes reopening the PDF.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessagePdfDetailAdapter extends RecyclerView.Adapter {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_COMMENT_TITLE = 1;
    public static final int TYPE_COMMENT_LIST = 2;

    /**
     * Shown in the header row; setCommentList overwrites it with the comment count.
     */
    private String commentTitle = "";
    private List<CommentInfo> commentList;

    private String filPath;

    private final Activity mContext;
    private final LayoutInflater inflater;
    /**
     * The document currently shown; the reader view's page callback reads it, and every content
     * bind replaces it.
     */
    private MuPDFCore core;
    /**
     * One toast is reused so quick page changes update its text instead of queueing new toasts.
     */
    private Toast pageNumberToast;//页码显示
    private MuPDFReaderView mDocView;

    public MessagePdfDetailAdapter(Activity context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Starts with an empty list so getItemCount works before setCommentList is called.
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
    }

    public void setFilPath(String filPath) {
        this.filPath = filPath;
        notifyDataSetChanged();
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
        notifyDataSetChanged();
    }

    public void setCommentList(List<CommentInfo> commentList) {
        this.commentList = commentList;
        // For example, a list of 3 comments sets the header to "评论 3".
        commentTitle = String.format("评论 %d", commentList.size());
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
                View view = inflater.inflate(R.layout.layout_msg_pdf_content, parent, false);
                return new MessageContentHolder(view);
            }
            default:
                break;
        }
        // Reached only for a view type other than the three above; getItemViewType yields one of
        // those for every non-negative position.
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
        // With no path set, the container keeps whatever it already held.
        if (TextUtils.isEmpty(filPath)) {
            return;
        }
        // The previous core is kept until the new reader view is attached, and is closed after
        // that.
        MuPDFCore oldCore = core;
        // Uri.decode turns percent escapes in the absolute path back into characters, so %20
        // becomes a space.
        core = openFile(Uri.decode(new File(filPath).getAbsolutePath()));
        if (core == null) {
            // On failure the core field ends up null and a dialog is shown, while the holder keeps
            // its earlier contents.
            new MessageDialog(mContext, "文件打开失败！").show();
            return;
        }
        mDocView = new MuPDFReaderView(mContext) {

            @Override
            protected void onMoveToChild(int i) {
                // Reads the adapter's current core, not necessarily the one this view was built
                // with.
                if (core == null)
                    return;
                // For example, moving to child 0 of a 10-page document shows "1 / 10".
                String pageNumberText = String.format(Locale.getDefault(), "%d / %d", i + 1, core.countPages());
                if (pageNumberToast != null) {
                    pageNumberToast.setText(pageNumberText);
                } else {
                    pageNumberToast = Toast.makeText(mContext, pageNumberText, Toast.LENGTH_SHORT);
                }
                pageNumberToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                pageNumberToast.show();
                super.onMoveToChild(i);
            }

            @Override
            public View getSelectedView() {
                // Returns the child view at the selected item position.
                return getChildAt(getSelectedItemPosition());
            }
        };
        mDocView.setAdapter(new MuPDFPageAdapter(mContext, null, core));
        mDocView.setDisplayedViewIndex(0);
        // The container holds only the newest reader view.
        holder.msgContent.removeAllViews();
        holder.msgContent.addView(mDocView);
        // The core of the replaced reader view is no longer shown, so it is closed.
        if (oldCore != null && oldCore != core) {
            oldCore.onDestroy();
        }
    }

    private MuPDFCore openFile(String filePath) {
        try {
            // Also assigns the core field; if the constructor throws, the field is left unchanged
            // and null is returned.
            core = new MuPDFCore(mContext, filePath);
            // Resets the shared outline data to null after each successful open.
            OutlineActivityData.set(null);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return core;
    }

    private void setTitleData(CommentTitleHolder holder) {
        holder.title.setText(commentTitle);
    }

    private void setCommentData(CommentListHolder holder, final int position) {
        // Comment rows start at position 2, so position 2 shows commentList item 0.
        CommentInfo commentInfo = commentList.get(position - 2);
        holder.commentName.setText(commentInfo.name);
        holder.commentContent.setText(commentInfo.content);
        holder.commentDate.setText(commentInfo.plsj);
    }

    @Override
    public int getItemCount() {
        // For example, no comments gives 1 row (the content only), and 3 comments give 5 rows:
        // content, header and three comments.
        int commentSize = commentList.size() == 0 ? 0 : (commentList.size() + 1);
        //1 为正文，有评论时再加评论标题与 commentList.size() 条评论
        return 1 + commentSize;
    }

    /**
     * 多布局设置
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_TEXT;
        if (position == 1) return TYPE_COMMENT_TITLE;
        // Every position above 1 is a comment row; negative positions fall through to the default
        // type.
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
                            // Every position takes 4 spans, whatever its view type.
                            int spanCount = 4;
                            return spanCount;
                        }
                    });
        }
    }

    /**
     * Fields are package-visible so the matching _ViewBinding class can assign them during
     * ButterKnife.bind.
     */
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

    static class MessageContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        RelativeLayout msgContent;

        public MessageContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
