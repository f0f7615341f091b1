/*
 * Lets the logged-in user change their password. Both password fields are checked as the user
 * types, and the confirm button is enabled only when every check passes; pressing it posts the old
 * and new values to the server. The old entry must match the password held by SystemConfig's
 * logged-in user. The new one must be at least six characters after trimming and must pass
 * ValuesHelper.checkStrongPassword. A successful reply writes the new password to the in-memory
 * user and to the local LoginUser table, and either outcome is shown in a dialog whose button
 * closes the screen.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.BMapManager;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.ValuesHelper;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;

import org.json.JSONObject;
import org.xutils.ex.DbException;

public class PwdModifyNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * mErrorOld is only shown or hidden, while mErrorNew also has its text switched between the
     * length message and the strength message.
     */
    private TextView mErrorOld, mErrorNew;
    private EditText mEditOldPassword, mEditNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify_new);
        initView();
    }

    private void initView() {
        mErrorOld = findViewById(R.id.msg_old_password_error);
        mErrorNew = findViewById(R.id.msg_new_password_error);
        mEditOldPassword = findViewById(R.id.old_password);
        mEditNewPassword = findViewById(R.id.new_password);
        View btnDeleteOld = findViewById(R.id.btn_delete_old);
        View btnDeleteNew = findViewById(R.id.btn_delete_new);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        CheckBox checkbox = findViewById(R.id.check_password_decrypt);
        // Both fields get the same input type, so they are always either both visible or both
        // masked.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int inputType = isChecked ? EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD;
                mEditOldPassword.setInputType(inputType);
                mEditNewPassword.setInputType(inputType);
            }
        });

        // One listener serves both clear buttons and picks the field by the clicked view's id.
        // Clearing a field fires that field's TextWatcher, so its error label and the button state
        // are refreshed.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.btn_delete_old == v.getId()) {
                    mEditOldPassword.setText("");
                } else if (R.id.btn_delete_new == v.getId()) {
                    mEditNewPassword.setText("");
                }
            }
        };
        btnDeleteOld.setOnClickListener(listener);
        btnDeleteNew.setOnClickListener(listener);

        //监听原密码输入
        mEditOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same rule as checkOld: the trimmed input must be non-empty and
                // exactly equal to the stored password, so a difference in case fails.
                String inputStr = s.toString().trim();
                String realPwd = SystemConfig.getInstance().getLoginedUser().getPassword();

                boolean oldCheck = !TextUtils.isEmpty(inputStr) && realPwd.equals(inputStr);
                //错误提示
                mErrorOld.setVisibility(oldCheck?View.GONE:View.VISIBLE);
                //新密码能否通过验证
                boolean[] newCheck = checkNew();
                //更新按钮可用状态
                findViewById(R.id.btn_confirm).setEnabled(!(!oldCheck || !newCheck[0] || !newCheck[1]));
            }
        });

        //监听新密码输入
        mEditNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //原密码验证
                boolean oldCheck = checkOld();
                //新密码能否通过验证
                boolean[] newCheck = checkNew();
                //错误提示
                if (newCheck[0]) {
                    //长度校验通过, 强弱度校验
                    if (newCheck[1]){
                        //强校验
                        mErrorNew.setVisibility(View.GONE);
                    } else {
                        //弱校验
                        mErrorNew.setVisibility(View.VISIBLE);
                        mErrorNew.setText(getString(R.string.msg_new_password_mix_error));
                    }
                } else {
                    //长度校验未通过
                    mErrorNew.setVisibility(View.VISIBLE);
                    mErrorNew.setText(getString(R.string.msg_new_password_length_error));
                }

                // Example: the old password matches and the new one is "abcdef". Length passes,
                // but if checkStrongPassword rejects it, newCheck is {true, false}, so the mix
                // error shows and the button stays disabled.
                boolean enable = oldCheck && newCheck[0] && newCheck[1];
                //更新按钮可用状态
                findViewById(R.id.btn_confirm).setEnabled(enable);
            }
        });

        // This setText runs the old-password watcher registered above, which sets mErrorOld.
        // Because the new field is still empty, the button stays disabled, and focus then moves to
        // the new field.
        String loginUserPwd = SystemConfig.getInstance().getLoginedUser().getPassword();
        if (!TextUtils.isEmpty(loginUserPwd)){
            mEditOldPassword.setText(loginUserPwd);
            mEditNewPassword.requestFocus();
            checkbox.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The field text is sent untrimmed, while the checks that enabled the button compared
        // trimmed text.
        String oldPwd = mEditOldPassword.getText().toString();
        String newPwd = mEditNewPassword.getText().toString();
        submit(oldPwd, newPwd);
    }

    public static final String P_OPTION_OLD = "old_pwd";

    private void submit(String oldPwd, String newPwd) {
        // The request sends the method name as a query parameter and both passwords as body
        // parameters, with a connect timeout of 15 * 1000 = 15000 ms.
        HttpTask httpTask = new HttpTask(BMapManager.getContext(), "提交中...");
        InvokeParams params = new InvokeParams(ServiceType.MODIFY_USER_PASSWORD_NEW);
        params.addQueryStringParameter("method", "password_modify");
        params.addBodyParameter("pwd_old", oldPwd);
        params.addBodyParameter("pwd_new", newPwd);
        params.setConnectTimeout(15*1000);
        httpTask.executePost(params, new ResponseProcessor<JSONObject>() {

            @Override
            public String optKey() {
                // The processor is given the key "data_json", and the JSONObject it delivers is
                // read below for "result" and "error_msg".
                return "data_json";
            }

            @Override
            public void onSuccessTyped(JSONObject jo) {
                // A null object ends the callback with no dialog and leaves the screen open.
                if (jo == null) {
                    return;
                }
                // optBoolean returns false when "result" is absent, so such a reply takes the
                // failure branch. That branch shows an empty message if "error_msg" is also
                // missing, because optString then returns "".
                if (jo.optBoolean("result")){
                    // This marks the result as OK for an activity that started this screen for a
                    // result, before the dialog appears.
                    setResult(RESULT_OK);
                    //更新本地用户信息
                    updateLocal();
                    //弹出提示框
                    AlertDialog alertDialog = new AlertDialog.Builder(PwdModifyNewActivity.this)
                            .setTitle("修改成功")
                            .setMessage("请您下次登录系统时，使用新密码")
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .create();
                    alertDialog.show();
                } else {
                    String errMsg = jo.optString("error_msg");
                    //弹出提示框
                    AlertDialog alertDialog = new AlertDialog.Builder(PwdModifyNewActivity.this)
                            .setTitle("修改失败")
                            .setMessage(errMsg)
                            .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The failure dialog also finishes the screen, so trying again
                                    // means opening it anew.
                                    finish();
                                }
                            })
                            .create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * 验证原密码
     * @return true, 验证通过, false 验证失败
     */
    private boolean checkOld(){
        // Called from the new-password watcher so the button state also reflects the old field.
        boolean result;
        String inputValue = mEditOldPassword.getText().toString().trim();
        String realPwd = SystemConfig.getInstance().getLoginedUser().getPassword();

        result = !TextUtils.isEmpty(inputValue) && realPwd.equals(inputValue);
        return result;
    }

    /**
     * 验证新密码
     * @return [0] 长度是否通过, [1] 强度是否通过
     */
    private boolean[] checkNew(){
        boolean[] result;
        String inputValue = mEditNewPassword.getText().toString().trim();

        // The checks start as {false, false}. For example, "abc12" stays {false, false}, and "
        // abc12 " trims to five characters and fails too. "abc123" gives {true,
        // checkStrongPassword("abc123")}.
        result = new boolean[]{false, false};
        if (inputValue.length() >= 6) {
            //长度验证无误
            result[0] = true;
            //强度验证
            result[1] = ValuesHelper.checkStrongPassword(inputValue);
        }

        return result;
    }

    private void updateLocal() {
        // The new field is read again when the reply arrives, rather than reusing the value that
        // was submitted.
        String newPsw = mEditNewPassword.getText().toString();
        LoginUser loginUser = SystemConfig.getInstance().getLoginedUser();
        if (loginUser != null){
            //用户信息更新到内存
            loginUser.setPassword(newPsw);
            String userId = loginUser.getUserId();
            try {
                //用户信息更新到数据库, 单引号转义
                String safePsw = newPsw.replace("'", "''");
                String safeUserId = userId == null ? null : userId.replace("'", "''");
                // The table name comes from DbHelper's mapping for LoginUser, and the update
                // targets the YHMM column of the row whose USER_ID matches.
                String sql = "UPDATE "+ DbHelper
                        .getDao().getTable(LoginUser.class).getName()+" SET YHMM='"+
                        safePsw+"' WHERE USER_ID='"+safeUserId+"'";
                DbHelper.getDao().execNonQuery(sql);
            } catch (DbException e) {
                Log.e("exception", e.getMessage(), e);
            }
        }
    }
}
