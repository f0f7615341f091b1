/*
 * Feeds EnterpriseInfo items to a RecyclerView. Each row shows the WRYMC value, the WRYDZ value
 * and the area text. Data arrives through setData, and a null list shows no rows.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo;

import java.util.List;

public class MatchWhiteListAdapter extends RecyclerView.Adapter<MatchWhiteListAdapter.WhiteListHolder> {
    private final Context mContext;
    /**
     * Null until setData is called. getItemCount then reports zero rows.
     */
    private List<EnterpriseInfo> infos;

    public MatchWhiteListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the list reference without notifying. The RecyclerView updates after a notify call
     * on this adapter.
     */
    public void setData(List<EnterpriseInfo> infos) {
        this.infos = infos;
    }

    @Override
    public WhiteListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_white_frag, viewGroup, false);
        return new WhiteListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WhiteListHolder enterPriseHolder, int i) {
        // Skips binding while infos is null, which matches the zero item count.
        if (infos != null) {
            EnterpriseInfo ei = infos.get(i);
            enterPriseHolder.setWrymc(ei.getWrymc());
            enterPriseHolder.setWrydz(ei.getWrydz());
            enterPriseHolder.setArea(ei.getArea());
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    /**
     * Looks up the three text views once per inflated row. The setters below write straight into
     * them.
     */
    public class WhiteListHolder extends RecyclerView.ViewHolder {
        TextView wrymcTxt, areaTxt, wrydzTxt;

        public WhiteListHolder(@NonNull View itemView) {
            super(itemView);
            wrymcTxt = itemView.findViewById(R.id.wrymc);
            areaTxt = itemView.findViewById(R.id.area);
            wrydzTxt = itemView.findViewById(R.id.wrydz);
        }

        public void setWrymc(String wrymc) {
            wrymcTxt.setText(wrymc);
        }

        public void setArea(String area) {
            areaTxt.setText(area);
        }

        public void setWrydz(String wrydizi) {
            wrydzTxt.setText(wrydizi);
        }
    }
}
