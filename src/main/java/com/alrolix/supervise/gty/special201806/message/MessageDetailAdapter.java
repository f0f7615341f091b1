/*
 * Lays out a message detail as RecyclerView rows. Row 0 is the text block, followed by one row per
 * image. If there is at least one comment, a comment title row and one row per comment follow.
 * getItemCount, getItemViewType and the bind helpers share this position arithmetic, so all of
 * them must change together. commentList, commentTitle, inflater and mContext come from
 * BaseCommentAdapter.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.ImageShowActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description：消息详情页面列表适配器
 */
public class MessageDetailAdapter extends BaseCommentAdapter{
    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_TEXT = 0x0;
    public static final int TYPE_IMAGE = 0x1;
    public static final int TYPE_COMMENT_TITLE = 0x2;
    public static final int TYPE_COMMENT_LIST = 0x3;

    private List<Evidence> imageList;
    private JSONObject textContext;


    /**
     * Starts with an empty JSON object and an empty list, so counting and binding work before
     * setTextContext or setImageList supply data.
     */
    public MessageDetailAdapter(Activity activity) {
        super(activity);
        if (textContext == null) {
            textContext = new JSONObject();
        }
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
    }

    /**
     * Replaces the reference and rebinds every row; only XXBT, FBSJ and XXNR are read from it.
     */
    public void setTextContext(JSONObject text){
        this.textContext = text;
        notifyDataSetChanged();
    }

    /**
     * Changing the list size moves the comment title and comment rows, which notifyDataSetChanged
     * accounts for by rebinding all rows.
     */
    public void setImageList(List<Evidence> imageList){
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case TYPE_TEXT:
                view = inflater.inflate(R.layout.layout_msg_content,parent,false);
                return new MessageContentHolder(view);
            case TYPE_IMAGE:
                view = inflater.inflate(R.layout.layout_msg_img,parent,false);
                return new MessageImageHolder(view);
            case TYPE_COMMENT_TITLE:
                view = inflater.inflate(R.layout.layout_msg_comment_title,parent,false);
                return new CommentTitleHolder(view);
            case TYPE_COMMENT_LIST:
                view = inflater.inflate(R.layout.layout_msg_comment_list,parent,false);
                return new CommentListHolder(view);
        }
        // A view type outside the four constants yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MessageContentHolder){
            setContentData((MessageContentHolder) holder);
        }else if(holder instanceof MessageImageHolder){
            setImageData((MessageImageHolder) holder,position);
        }else if(holder instanceof CommentTitleHolder){
            setTitleData((CommentTitleHolder) holder);
        }else if(holder instanceof CommentListHolder){
            setCommentData((CommentListHolder) holder,position);
        }
    }

    private void setContentData(MessageContentHolder holder){
        holder.msgTitle.setText(textContext.optString("XXBT"));
        holder.msgDate.setText(textContext.optString("FBSJ"));
        holder.msgContent.setText(textContext.optString("XXNR"));
    }

    private void setImageData(MessageImageHolder holder,int position){
        // Subtracts 1 because position 0 is the text row, so position 1 maps to image 0.
        final Evidence evidence = imageList.get(position - 1);
        // 获取网络图片
        Glide.with(mContext).load(evidence.getLink()).thumbnail(0.1F)
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageShowActivity.class);
                intent.putExtra("image_paths", evidence.getLink());
                mContext.startActivity(intent);
            }
        });
    }

    private void setTitleData(CommentTitleHolder holder){
        holder.title.setText(commentTitle);
    }

    private void setCommentData(CommentListHolder holder,int position){
        // Example: with 3 images, position 5 gives 5 - 2 - 3 = 0, the first comment; the 2 covers
        // the text row and the title row.
        int index = position - 2 - imageList.size();
        CommentInfo comment = commentList.get(index);
        holder.commentName.setText(comment.name);
        holder.commentContent.setText(comment.content);
        holder.commentDate.setText(comment.plsj);
    }
    @Override
    public int getItemCount() {
        int count = 1 + imageList.size();
        // The comment title row appears only when at least one comment exists, so an empty list
        // adds nothing.
        if(commentList.size() != 0) {
            count += 1 + commentList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 images and 2 comments: the count is 1 + 3 + 1 + 2 = 7, position 0 is
        // text, 1 to 3 are images, 4 is the title and 5 to 6 are comments.
        if(position == 0) {
            return TYPE_TEXT;
        }else if(position >= 1 && position <= imageList.size()){
            return TYPE_IMAGE;
        }else if(position == imageList.size() + 1){
            return TYPE_COMMENT_TITLE;
        } else if(position > imageList.size() + 1){
            return TYPE_COMMENT_LIST;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Image rows take one span and every other row takes four, so on a four-span
                    // grid the images sit four to a line and the other rows fill a whole line.
                    return getItemViewType(position) == TYPE_IMAGE ? 1 : 4;
                }
            });
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view through
     * MessageDetailAdapter$MessageContentHolder_ViewBinding.
     */
    static class MessageContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.msg_title)
        TextView msgTitle;
        @BindView(R.id.msg_date)
        TextView msgDate;
        @BindView(R.id.msg_content)
        TextView msgContent;
        public MessageContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MessageImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView imageView;
        public MessageImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
