package com.fenrito.android.platform.nfc;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * NFC 标签读写的基类：从启动 Activity 的 Intent 中取出发现的标签，由子类按具体技术读写
 */
public abstract class NfcBaseOperation
{
	protected Activity mActivity;

	/**
	 * 启动 Activity 的 Intent 携带的标签（NfcAdapter.EXTRA_TAG），没有时为 null
	 */
	protected Tag mTagFromIntent;

	public NfcBaseOperation(Activity activity)
	{
		this.mActivity = activity;
		if (activity.getIntent() != null)
		{
			this.mTagFromIntent = activity.getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
		}
	}

	/**
	 * 读出标签中的文本，失败时为 ""
	 */
	public abstract String read();

	/**
	 * 把文本写入标签
	 */
	public abstract boolean write(String writeStr);
}
