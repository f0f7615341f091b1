/*
 * Treatment-measure form for oil depots. It hands its layout to the VOCs base activity. Once the
 * base selectors are set up, it fills three more selectors from the VOCS_SFSJ code list in codes.
 */
package com.alrolix.supervise.gty.special201806.vocs.zlcs;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

/**
 * 储油库治理措施（ZLCSLB 10093）
 */
public class VocsZlcsCykActivity extends VocsZlcsBaseActivity {
    PropertyView zlcsbh;// 治理措施编号
    PropertyView yzzpfhjmc;// 有组织排放环节名称
    SingleSelectElement fqpfslsfmzyq;
    SingleSelectElement zxjcsfgf;
    SingleSelectElement sfzcyx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_zlcs_vocs_cyk;
    }

    @Override
    protected void initSpinner() {
        // Base selectors are set up before this form's own three.
        super.initSpinner();
        initSingleSelectElement(fqpfslsfmzyq, codes, "VOCS_SFSJ");
        initSingleSelectElement(zxjcsfgf, codes, "VOCS_SFSJ");
        initSingleSelectElement(sfzcyx, codes, "VOCS_SFSJ");
    }
}
