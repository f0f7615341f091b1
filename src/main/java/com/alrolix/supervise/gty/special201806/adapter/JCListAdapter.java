/*
 * Lists map rows by their BT title. Tapping a row opens SuperviseActivity with that row's XH, the
 * task fields read from the JSON object, and fixed STATE and DETAIL_STATE codes.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JCListAdapter extends OABaseAdapter {

    /**
     * Task data whose WRYXH, RWXH, SFRW and SFDJC values are copied into each launch intent. May
     * be null, in which case those extras are skipped.
     */
    private final JSONObject obj;

    public JCListAdapter(Context _context, List<Map<String, Object>> _dataList, JSONObject obj) {
        super(_context, _dataList);
        this.obj = obj;
    }

    /**
     * Caches the title view on the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        public TextView lab;
        public TextView content;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_list_jc, null);
            viewHolder = new ViewHolder();
            viewHolder.lab = view.findViewById(R.id.record_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both keys must be present in the map, since calling toString on a missing value throws
        // NullPointerException.
        String xh = dataList.get(position).get("XH").toString().trim();
        String title = dataList.get(position).get("BT").toString().trim();
        viewHolder.lab.setText(title);
        // A new listener on each bind captures the current position, so a recycled row opens the
        // record it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SuperviseActivity.class);
                if (dataList.get(position).get("XH") != null) {
                    intent.putExtra("XH", dataList.get(position).get("XH").toString());
                }
                if (obj != null) {
                    // optString puts an empty string into the intent for any key the object lacks.
                    intent.putExtra("WRYXH", obj.optString("WRYXH"));
                    intent.putExtra("RWXH", obj.optString("RWXH"));
                    intent.putExtra("SFRW", obj.optString("SFRW"));
                    intent.putExtra("SFDJC", obj.optString("SFDJC"));
                }
                // These fixed codes go with every launch from this list.
                intent.putExtra("STATE", 95);
                intent.putExtra("DETAIL_STATE", 63);

                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
