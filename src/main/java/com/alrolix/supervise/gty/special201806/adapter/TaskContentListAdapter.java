package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alrolix.supervise.gty.special201806.databinding.ItemListTaskContentBinding;

import java.util.List;
import java.util.Map;

/**
 * 任务内容列表：每行一项"标签：内容"，取行数据的 LAB（标签）与 NR（内容）
 */
public class TaskContentListAdapter extends OABaseAdapter {

    public TaskContentListAdapter(Context context, List<Map<String, Object>> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemListTaskContentBinding binding;
        if (convertView == null) {
            binding = ItemListTaskContentBinding.inflate(mLayoutInflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemListTaskContentBinding) convertView.getTag();
        }
        Map<String, Object> item = getItem(position);
        binding.taskContentItemLab.setText(toText(item.get("LAB")));
        binding.taskContentItemNr.setText(toText(item.get("NR")));
        return convertView;
    }

    private static String toText(Object value) {
        return value == null ? "" : value.toString();
    }
}
