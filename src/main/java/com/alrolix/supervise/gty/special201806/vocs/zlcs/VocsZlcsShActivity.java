/*
 * Petrochemical treatment-measure form. It supplies its layout to the VOCs base activity, fills
 * the emission-step selector from VOCS_YZZPFHJMC and ties the free-text field yzzpfhjmcqt to that
 * choice.
 */
package com.alrolix.supervise.gty.special201806.vocs.zlcs;

import android.view.View;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

/**
 * 石化行业治理措施（ZLCSLB 10093），有组织排放环节名称从列表选择，选“其他”时填写 yzzpfhjmcqt
 */
public class VocsZlcsShActivity extends VocsZlcsBaseActivity {
    SingleSelectElement yzzpfhjmc;// 有组织排放环节名称
    PropertyView yzzpfhjmcqt;// 其他排放环节名称

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_zlcs_vocs_sh;
    }

    @Override
    protected void initSpinner() {
        super.initSpinner();
        initSingleSelectElement(yzzpfhjmc, codes, "VOCS_YZZPFHJMC");
        yzzpfhjmc.setOnItemSelectedListener(new SingleSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SingleSelectElement element) {
                // Matches on the shown text, not the bind value. Choosing 其他 shows yzzpfhjmcqt,
                // and any other item hides it with GONE, so it takes no space.
                yzzpfhjmcqt.setVisibility("其他".equals(element.getText()) ? View.VISIBLE : View.GONE);
            }
        });
    }
}
