/*
 * Lets the user type or pick a server URL, saves it under the preference key "ydzf_service_url",
 * and keeps a history of URLs in the ServerData table. onCreate finds the views and gets the
 * preferences, then initData adds two URLs to the table, lists every stored URL newest first, and
 * fills the edit box with the saved URL or the resource default. The confirm button calls onClick,
 * which writes the text to both stores, reads the preference back, and shows a success or failure
 * dialog.
 */
package com.alrolix.supervise.gty.special201806.config;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.ServerData;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class ServerConfigActivtiy extends BaseActivity implements View.OnClickListener{

    private EditText vpnEdit;
    /**
     * The URL edit box. initData fills it, a tap on a list row overwrites it, and onClick reads
     * it.
     */
    private EditText view;
    /**
     * Default shared preferences. initData and onClick read "ydzf_service_url" from it, with
     * R.string.supervise_service_url as the fallback, and onClick writes that key.
     */
    private SharedPreferences sp;
    private ListView serverList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_server_config);
        initActionBar("服务器设置");
        view = findViewById(R.id.server_url);
        serverList = findViewById(R.id.server_list);
        findViewById(R.id.config_confirm).setOnClickListener(this);
        // sp is assigned before initData because initData reads the saved URL from it.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        initData();
    }

    private void initData() {
        // The table must exist before the saveOrUpdate and selector calls that follow.
        DbHelper.createTableIfNotExist(ServerData.class);
        try {
            String defaultUrl = getString(R.string.supervise_service_url);
            ServerData data = new ServerData();
            data.setTime(new Date());
            data.setUrl(defaultUrl);
            DbHelper.getDao().saveOrUpdate(data);
            ServerData data2 = new ServerData();
            data2.setTime(new Date());
            data2.setUrl("http://203.0.113.10:8080/zfpt_zf/invoke");
            DbHelper.getDao().saveOrUpdate(data2);
            Selector<ServerData> selector = DbHelper.getDao().selector(ServerData.class);
            // Passing true sorts by TIME in descending order, so the most recently saved rows come
            // first.
            selector.orderBy("TIME", true);
            final List<ServerData> list = selector.findAll();
            // urlList keeps the order of list, so a tapped row position maps straight to its URL.
            final List<String> urlList = new ArrayList<>();
            for(ServerData data1 : list){
                urlList.add(data1.getUrl());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, urlList);
            serverList.setAdapter(adapter);
            serverList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The outer-class qualifier is needed because the listener's own view
                    // parameter hides the field.
                    ServerConfigActivtiy.this.view.setText(urlList.get(position));
                }
            });
        } catch (DbException e) {
            // After a database error the list gets no adapter, but the edit box is still filled
            // below.
            e.printStackTrace();
        }
        // This runs after the try block, so the box is filled even when the database step fails.
        String url = sp.getString("ydzf_service_url", getString(R.string.supervise_service_url));
        view.setText(url);
    }

    @Override
    public void onClick(View v) {
        String url = view.getText().toString();
        // Empty text returns here with a toast, before either store is written.
        if(TextUtils.isEmpty( url)){
            Toast.makeText(this, "地址为空，设置不生效", Toast.LENGTH_LONG).show();
            return;
        }
        // commit writes synchronously, so the read-back below sees the new value once the write
        // succeeds.
        sp.edit().putString("ydzf_service_url", url).commit();
        try {
            ServerData data = new ServerData();
            data.setTime(new Date());
            data.setUrl(url);
            DbHelper.getDao().saveOrUpdate(data);
        } catch (DbException e) {
            // A database failure is only logged, and the success check below uses only the
            // preference.
            e.printStackTrace();
        }
        // The stored value is read back and compared with the typed text to choose the dialog; the
        // default applies only when nothing is stored.
        if(sp.getString("ydzf_service_url", getString(R.string.supervise_service_url)).equals(url)){
            MessageDialog dialog = new MessageDialog(this, "服务地址设置成功，点击确定返回！");
            dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    dialog.dismiss();
                    // Confirming success also finishes the activity, leaving the settings screen.
                    finish();
                }


            });
            dialog.show();
        }else{
            MessageDialog dialog = new MessageDialog(this, "服务地址设置失败，请重新输入！");
            dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    // The failure dialog only closes, which leaves the user on this screen to
                    // enter the URL again.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private boolean validURL(String url){
        return url.matches("^(https|http)://((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)(/|:[0-9]+/)[a-zA-Z_0-9/]+$");
    }
}
