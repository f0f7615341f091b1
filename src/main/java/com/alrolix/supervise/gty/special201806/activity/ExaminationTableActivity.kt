package com.alrolix.supervise.gty.special201806.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.databinding.ActivityExaminationTableBinding

/**
 * 自查表：the user's name, unit, round and city head the twelve self-check items.
 */
class ExaminationTableActivity : BaseActivity() {
    private lateinit var binding: ActivityExaminationTableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExaminationTableBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("自查表")
        val user = SystemConfig.getInstance().loginedUser
        binding.textviewNameContent.text = user.name
        binding.textviewWorkUnitContent.text = user.gzdw
        binding.textviewLunciContent.text = user.lc
        binding.textviewCityContent.text = user.yhAddress
    }
}
