/*
 * Feeds EnterpriseInfo items to a RecyclerView. Each row shows the WRYMC value and, in the view
 * with the xydm id, the WRYID value. The list is swapped in through setData, and a null list shows
 * no rows.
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

public class MatchEnterpriseAdapter extends RecyclerView.Adapter<MatchEnterpriseAdapter.EnterPriseHolder> {
    private final Context mContext;
    /**
     * Null until setData is called. getItemCount treats null as zero rows.
     */
    private List<EnterpriseInfo> infos;

    public MatchEnterpriseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only replaces the reference. The RecyclerView redraws after a notify call is made on this
     * adapter.
     */
    public void setData(List<EnterpriseInfo> infos) {
        this.infos = infos;
    }

    @Override
    public EnterPriseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_enterprse_frag, viewGroup, false);
        return new EnterPriseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EnterPriseHolder enterPriseHolder, int i) {
        // The guard matches getItemCount, which reports zero while infos is null.
        if (infos != null) {
            EnterpriseInfo ei = infos.get(i);
            enterPriseHolder.setWrymc(ei.getWrymc());
            // The field shown as xydm is filled from getWryid.
            enterPriseHolder.setXydm(ei.getWryid());
        }
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    /**
     * Holds the two text views found once per inflated row.
     */
    public class EnterPriseHolder extends RecyclerView.ViewHolder {
        TextView wrymcTxt, xydmTxt;

        public EnterPriseHolder(@NonNull View itemView) {
            super(itemView);
            wrymcTxt = itemView.findViewById(R.id.wrymc);
            xydmTxt = itemView.findViewById(R.id.xydm);
        }

        public void setWrymc(String wrymc) {
            wrymcTxt.setText(wrymc);
        }

        public void setXydm(String xydm) {
            xydmTxt.setText(xydm);
        }
    }
}
