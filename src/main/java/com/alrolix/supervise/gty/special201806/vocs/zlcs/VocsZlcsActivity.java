/*
 * Supplies the layout for the VOCs treatment-measure form and adds four more single-select fields
 * to those the base class fills. Each of the four draws its options from the VOCS_SFSJ code list.
 */
package com.alrolix.supervise.gty.special201806.vocs.zlcs;

import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

/**
 * 治理措施（石化、储油库以外的行业，ZLCSLB 10091）
 */
public class VocsZlcsActivity extends VocsZlcsBaseActivity {
    PropertyView zlcsbh;// 治理措施编号
    PropertyView yzzpfhjmc;// 有组织排放环节名称
    SingleSelectElement sfflfhgd;
    SingleSelectElement fqpfslsfmzyq;
    LinearLayout subContainerOne;
    SingleSelectElement zxjcsfgf;
    SingleSelectElement sfzcyx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_zlcs_vocs;
    }

    @Override
    protected void initSpinner() {
        // The superclass's fields are filled first from the same codes list. onCreate loads that
        // list before it calls initSpinner, so codes is already set here.
        super.initSpinner();
        initSingleSelectElement(sfflfhgd, codes, "VOCS_SFSJ");
        initSingleSelectElement(fqpfslsfmzyq, codes, "VOCS_SFSJ");
        initSingleSelectElement(zxjcsfgf, codes, "VOCS_SFSJ");
        initSingleSelectElement(sfzcyx, codes, "VOCS_SFSJ");
    }
}
