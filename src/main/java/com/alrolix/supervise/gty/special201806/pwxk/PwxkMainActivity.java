/*
 * Entry screen with five buttons, all routed through onClick, which initView registers. The first
 * button starts an enterprise search with the typed keyword. Three buttons open
 * PwxkFileListActivity, each with a fixed FILE_TYPE, and the last one opens a public listing page
 * in a browser the user picks.
 */
package com.alrolix.supervise.gty.special201806.pwxk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkMainBinding;

public class PwxkMainActivity extends BaseActivity implements View.OnClickListener {
    private ActivityPwxkMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPwxkMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("排污许可证管理");
        initView();
    }

    private void initView() {
        findViewById(R.id.query_one).setOnClickListener(this);
        findViewById(R.id.query_two).setOnClickListener(this);
        findViewById(R.id.query_three).setOnClickListener(this);
        findViewById(R.id.query_four).setOnClickListener(this);
        findViewById(R.id.query_five).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // key stays empty unless the first button reads text from the field.
        String key = "";
        switch (v.getId()) {
            case R.id.query_one:
                Intent intent1 = new Intent(this, PwxkListActivity.class);
                Editable one = binding.keyWordEd.getText();
                // A null or empty field shows a toast and starts nothing, so PwxkListActivity
                // launched from here always gets a non-empty "search" extra.
                if (one != null && !TextUtils.isEmpty(one.toString())) {
                    key = one != null ? one.toString() : key;
                    intent1.putExtra("search", key);
                    startActivity(intent1);
                } else {
                    Toast.makeText(PwxkMainActivity.this, "请输入统一社会信用代码或企业名称！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.query_two:
                Intent intent = new Intent(PwxkMainActivity.this, PwxkFileListActivity.class);
                // FILE_TYPE codes are passed as they stand; PwxkFileListActivity sends them on as
                // a query parameter.
                intent.putExtra("FILE_TYPE", "PWXKZQD");
                startActivity(intent);
                break;
            case R.id.query_three:
                Intent intent2 = new Intent(PwxkMainActivity.this, PwxkFileListActivity.class);
                intent2.putExtra("FILE_TYPE", "PWXK_CF");
                startActivity(intent2);
                break;
            case R.id.query_four:
                //跳转到浏览器
                Uri uri = Uri.parse("http://permit.mee.gov.cn/perxxgkinfo/xkgkAction!licenseInformation.action");
                Intent intent4 = new Intent(Intent.ACTION_VIEW, uri);
                // Checked before starting, so a device with no app for the VIEW Intent gets a
                // toast instead of an exception.
                if (intent4.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent4, "请选择浏览器"));
                } else {
                    Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.query_five:
                Intent intent5 = new Intent(PwxkMainActivity.this, PwxkFileListActivity.class);
                intent5.putExtra("FILE_TYPE", "PWXK_FLFG");
                // Only this button adds a TITLE extra, set to an empty string.
                intent5.putExtra("TITLE", "");
                startActivity(intent5);
                break;
        }
    }
}
