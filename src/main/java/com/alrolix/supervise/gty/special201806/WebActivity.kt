package com.alrolix.supervise.gty.special201806

import android.os.Bundle

/**
 * The H5 page of WebMainActivity under an action bar titled with the "menuName" extra.
 */
class WebActivity : WebMainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActionBar(intent.getStringExtra("menuName") ?: "")
    }
}
