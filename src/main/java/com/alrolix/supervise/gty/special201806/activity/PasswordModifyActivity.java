/*
 * Lets the logged-in user change their password, checking input live as it is typed and again when
 * the confirm button is pressed. Each of the three text watchers re-runs checkOld, checkNew and
 * checkNews, shows the matching error labels and enables the button only when every check passes.
 * A click re-checks the old password, empty fields, the confirmation and sameness with the old
 * password, then stores the keys in fields and calls modifyKeyWord. That posts the change to the
 * server and, on a result of "1", writes the new password into the shared logged-in user and its
 * database row before a dialog lets the user close the page.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.utils.ValuesHelper;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.ResponseProcessor;

import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 密码修改页面
 */
public class PasswordModifyActivity extends BaseActivity {

    private Button okBtn;//确定按钮
    private EditText mEditOldPassword, mEditNewPassword, mEditNewPassword2;//原始密码和新设置的密码
    /**
     * Filled only by the click handler just before modifyKeyWord runs; the request body and the
     * success callback read them later, so they must be set first.
     */
    private String oldKey, newKey1;//原始密码和新设置的密码字符串.
    /**
     * Error labels for the old password mismatch, the new password's length or strength, and the
     * confirmation mismatch.
     */
    private TextView mErrorOld, mErrorNew, mErrorNews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar("密码修改");
        setContentView(R.layout.activity_pwd_modify);
        initView();
    }

    private void initView() {
        mErrorOld = (TextView) findViewById(R.id.msg_old_password_error);
        mErrorNew = (TextView) findViewById(R.id.msg_new_password_error);
        mErrorNews = (TextView) findViewById(R.id.msg_new_password_error2);

        mEditOldPassword = (EditText) findViewById(R.id.set_keyword_old);
        mEditNewPassword = (EditText) findViewById(R.id.set_keyword_new1);
        mEditNewPassword2 = (EditText) findViewById(R.id.set_keyword_new2);

        mEditOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Compares the trimmed input with the password held by the logged-in user in
                // SystemConfig; empty input counts as wrong even if the stored password is empty.
                String oldText = editable.toString().trim();
                String oldPassword = SystemConfig.getInstance().getLoginedUser().getPassword();
                boolean oldResult = !TextUtils.isEmpty(oldText) && oldPassword.equals(oldText);
                mErrorOld.setVisibility(oldResult ? View.GONE : View.VISIBLE);
                //密码强度提示
                boolean[] newResult = checkNew();
                // The button needs all four checks; checkNews is true while either new field is
                // empty, so an empty confirmation can leave it enabled, and the click handler's
                // own empty check then catches that case.
                View view = findViewById(R.id.set_keyword_btn);
                view.setEnabled(oldResult && newResult[0] && newResult[1] && checkNews());
            }
        });

        mEditNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every field is re-evaluated on each edit because the button state depends on all
                // three inputs, not just the one being typed in.
                boolean oldResult = checkOld();
                boolean[] newResult = checkNew();
                boolean newsResult = checkNews();

                // Errors follow a fixed order, length first, then mix, then confirmation, so only
                // the first failing rule's message is set on mErrorNew; mErrorOld is not touched
                // from this watcher.
                if (newResult[0]) {  //密码长度判断
                    if (newResult[1]) { //混合强度判断
                        mErrorNew.setVisibility(View.GONE);

                        if (newsResult) { //两次新密码判断
                            mErrorNews.setVisibility(View.GONE);
                        } else {
                            mErrorNews.setVisibility(View.VISIBLE);
                            mErrorNews.setText(getString(R.string.msg_new_password_same_error));
                        }
                    } else {
                        mErrorNew.setVisibility(View.VISIBLE);
                        mErrorNew.setText(getString(R.string.msg_new_password_mix_error));
                    }

                } else {
                    mErrorNew.setVisibility(View.VISIBLE);
                    mErrorNew.setText(getString(R.string.msg_new_password_length_error));
                }
                View view = findViewById(R.id.set_keyword_btn);
                view.setEnabled(oldResult && newResult[0] && newResult[1] && checkNews());
            }
        });


        mEditNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same evaluation as the new-password watcher, so editing either new field updates
                // both new-password error labels.
                boolean oldResult = checkOld();
                boolean[] newResult = checkNew();
                boolean newsResult = checkNews();

                if (newResult[0]) {
                    if (newResult[1]) {
                        mErrorNew.setVisibility(View.GONE);
                        if (newsResult) {
                            mErrorNews.setVisibility(View.GONE);
                        } else {
                            mErrorNews.setVisibility(View.VISIBLE);
                            mErrorNews.setText(getString(R.string.msg_new_password_same_error));
                        }
                    } else {
                        mErrorNew.setVisibility(View.VISIBLE);
                        mErrorNew.setText(getString(R.string.msg_new_password_mix_error));
                    }
                } else {
                    mErrorNew.setVisibility(View.VISIBLE);
                    mErrorNew.setText(getString(R.string.msg_new_password_length_error));
                }
                View view = findViewById(R.id.set_keyword_btn);
                view.setEnabled(oldResult && newResult[0] && newResult[1] && newsResult);
            }
        });


        okBtn = (Button) findViewById(R.id.set_keyword_btn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click re-validates on its own instead of trusting the enabled state, and it
                // saves the trimmed old and new keys into the fields that modifyKeyWord sends.
                oldKey = mEditOldPassword.getText().toString().trim();
                newKey1 = mEditNewPassword.getText().toString().trim();
                String newKey2 = mEditNewPassword2.getText().toString().trim();
                String oldPassword = SystemConfig.getInstance().getLoginedUser().getPassword();
                // Checks run in order: old password mismatch, any empty field, confirmation
                // mismatch, then new equal to old; the request is sent only when all pass, and
                // length and strength are not rechecked here, as they gate only the button.
                if (!oldPassword.equals(oldKey)) {
                    Toast.makeText(PasswordModifyActivity.this, "原始密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(oldKey) && !TextUtils.isEmpty(newKey1) && !TextUtils.isEmpty(newKey2)) {
                        if (newKey1.equals(newKey2)) {
                            if (newKey1.equals(oldKey)) {
                                Toast.makeText(PasswordModifyActivity.this, "新旧密码相同", Toast.LENGTH_SHORT).show();
                            } else {
                                modifyKeyWord();
                            }
                        } else {
                            Toast.makeText(PasswordModifyActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PasswordModifyActivity.this, "输入信息不完整", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        //是否可见
        CheckBox cbPwdShowType = (CheckBox) findViewById(R.id.check_password_decrypt);
        cbPwdShowType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One input type goes to all three fields, so the checkbox shows or hides every
                // password together.
                int inputType = isChecked ? 0x91 : 0x81; //可见密码 : 隐藏密码
                mEditOldPassword.setInputType(inputType);
                mEditNewPassword.setInputType(inputType);
                mEditNewPassword2.setInputType(inputType);
            }
        });

        // Focus goes to the old-password field only when the logged-in user has a stored password.
        if (!TextUtils.isEmpty(SystemConfig.getInstance().getLoginedUser().getPassword())) {
            mEditOldPassword.requestFocus();
            cbPwdShowType.setChecked(false);
        }
    }

    /**
     * 修改密码
     */
    protected void modifyKeyWord() {
        // The user id travels in the query string while the new and old passwords go in the POST
        // body.
        InvokeParams invokeParams = new InvokeParams(ServiceType.MODIFY_USER_PASSWORD_NEW);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addBodyParameter("newPass", this.newKey1);
        invokeParams.addBodyParameter("oldPass", this.oldKey);
        TimeHttpTask task = new TimeHttpTask(this, "正在修改密码");
        task.executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject t) {
                // Only the string "1" counts as success; any other value, including a missing key
                // for which optString gives an empty string, shows the failure dialog.
                String result = t.optString("result");//1：成功
                if ("1".equals(result)) {
                    //修改成功后更新本地存储的密码
                    try {
                        // The in-memory user is updated before saving, so checkOld and the
                        // watchers compare against the new password from now on even when the
                        // database write throws and only a stack trace is printed.
                        LoginUser loginUser = SystemConfig.getInstance().getLoginedUser();
                        loginUser.setPassword(newKey1);
                        DbHelper.getDao().saveOrUpdate(loginUser);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    MessageDialog messageDialog = new MessageDialog(PasswordModifyActivity.this, "修改成功");
                    messageDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // The page closes only when the user presses the success dialog's
                            // button.
                            finish();
                        }
                    });
                    messageDialog.show();
                } else {
                    new MessageDialog(PasswordModifyActivity.this, "修改失败").show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // With no resolver for the error only the progress dialog is dismissed, otherwise
                // the base processor handles it; in both cases a failure dialog follows.
                if (ErrorResolverFactory.newResolver(PasswordModifyActivity.this, ex) == null) {
                    getDialog().dismiss();
                } else {
                    super.onError(ex, isOnCallback);
                }
                new MessageDialog(PasswordModifyActivity.this, "修改失败").show();
            }
        });

    }

    /**
     * Applies the same rule as the old-password watcher: trimmed, non-empty, and equal to the
     * stored password.
     */
    private boolean checkOld() {
        //旧密码判断
        String oldText = mEditOldPassword.getText().toString().trim();
        String oldPassword = SystemConfig.getInstance().getLoginedUser().getPassword();
        return !TextUtils.isEmpty(oldText) && oldText.equals(oldPassword);
    }

    /**
     * Returns {lengthOk, strong}; for example "abc12345" (8 chars) sets lengthOk and asks
     * ValuesHelper for strength, while "abc1234" (7 chars) returns {false, false} without a
     * strength check, and input is trimmed first so spaces do not count.
     */
    private boolean[] checkNew() {
        boolean[] result = {false, false};
        //新密码长度判断
        String newText = mEditNewPassword.getText().toString().trim();
        if (newText.length() >= 8 && newText.length() <= 16) {
            result[0] = true;
            result[1] = ValuesHelper.checkStrongPassword(newText);
        }
        return result;
    }

    /**
     * True when either new field is empty so no mismatch is reported before both are typed; for
     * example "abc" and "" gives true, while "abc" and "abd" gives false.
     */
    private boolean checkNews() {
        String newText1 = mEditNewPassword.getText().toString().trim();
        String newText2 = mEditNewPassword2.getText().toString().trim();
        if (TextUtils.isEmpty(newText1) || TextUtils.isEmpty(newText2)) {
            return true;
        } else {
            return TextUtils.equals(newText1, newText2);
        }
    }
}
