/*
 * RecyclerView adapter that shows a list of strings, each with a check mark. Check state is kept
 * per position in a SparseBooleanArray. In single mode, a click on an unchecked row clears every
 * mark and checks that row. In multiple mode, a click toggles the row. getSelectedItems and
 * getSelectedPos read that state, with keys in ascending order. The state is keyed by position
 * only, and setList does not clear it.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SingleDialogAdapter
 * @Description 单选dialog基础Adapter
 */
public class SingleDialogAdapter extends RecyclerView.Adapter<SingleDialogAdapter.ItemHolder> {

    private List<String> mList;
    private Context context;
    private String selectedPos;

    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private ArrayList<String> selItems = new ArrayList<>();
    private String content;
    // 多选: 点击切换该项的勾选
    private boolean multiple;

    public SingleDialogAdapter(List<String> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_dm, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        // The click listener reads the position from this tag, which is set on every bind.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                boolean isCur = mCheckStates.get(position, false);
                if (multiple) {
                    mCheckStates.put(position, !isCur);
                    // In multiple mode only the clicked row's mark changes, so only that row is
                    // redrawn.
                    notifyItemChanged(position);
                    return;
                }
                // Clicking the checked row in single mode does nothing, so one row always stays
                // checked once any row has been clicked.
                if (isCur) return;
                mCheckStates.clear();

                mCheckStates.put(position, !isCur);
                // A full refresh is needed because the row that lost its mark may be anywhere in
                // the list.
                notifyDataSetChanged();
            }
        });
        holder.dmnr.setText(mList.get(position));

        holder.imv_status.setVisibility(mCheckStates.get(position, false) ? View.VISIBLE : View.GONE);
    }

    /**
     * 多选时点击切换勾选; 单选(默认)时点击只勾选该项
     */
    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * Adds marks without clearing the existing ones and ignores a null array. No notify is issued,
     * so rows already bound keep their old mark until they are rebound.
     */
    public void setSelectedPosSet(int... positions) {

        if (positions == null) return;
        for (int position : positions) {
            mCheckStates.put(position, true);
        }
    }


    public void setList(List<String> list) {
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }


    ArrayList<String> getSelectedItems() {

        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes too.
        selItems.clear();
        for (int i = 0; i < mCheckStates.size(); i++) {
            if (mCheckStates.valueAt(i)) {
                int key = mCheckStates.keyAt(i);
                String typeName = mList.get(key);
                selItems.add(typeName);
            }
        }
        return selItems;
    }

    /**
     * Returns the lowest checked position as a decimal string, such as "3", or "" when nothing is
     * checked. In multiple mode it returns every checked position in ascending order, joined by
     * ",", such as "0,3".
     */
    String getSelectedPos() {

        selectedPos = "";
        for (int i = 0; i < mCheckStates.size(); i++) {
            // Toggling off in multiple mode leaves false entries in the array, so each value is
            // checked, not just each key.
            if (mCheckStates.valueAt(i)) {
                int key = mCheckStates.keyAt(i);
                if (!multiple) {
                    selectedPos += key;
                    return selectedPos;
                }
                selectedPos += (selectedPos.isEmpty() ? "" : ",") + key;
            }
        }
        return selectedPos;
    }

    /**
     * Looks up the row views once per holder, so binding only sets text and visibility.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView dmnr;
        View rootView;
        ImageView imv_status;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.list_item_root);
            dmnr = (TextView) itemView.findViewById(R.id.dmnr);
            imv_status = (ImageView) itemView.findViewById(R.id.im_status);
        }
    }


}
