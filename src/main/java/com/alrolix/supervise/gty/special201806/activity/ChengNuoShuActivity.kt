package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alrolix.supervise.gty.special201806.databinding.ActivityChengNuoShuBinding
import com.fenrito.android.platform.util.DateUtils
import java.util.Date

/**
 * 承诺书。TYPE 95 (党建管理) only shows it; opened from the H5 login check it leads on to the home screen.
 */
class ChengNuoShuActivity : BaseActivity() {
    private lateinit var binding: ActivityChengNuoShuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChengNuoShuBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("承诺书")
        binding.tvTime.text = DateUtils.formatDate(Date(), "yyyy年MM月dd日")
        val type = intent.getIntExtra("TYPE", 0)
        binding.cbTongyi.visibility = if (type == 95) View.GONE else View.VISIBLE
        binding.cbTongyi.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
