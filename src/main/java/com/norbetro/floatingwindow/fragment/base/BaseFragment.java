/*
 * Base fragment whose helpers pass wait-dialog calls on to a hosting BaseActivity, and do nothing
 * when the fragment is detached or hosted by another activity type.
 */
package com.norbetro.floatingwindow.fragment.base;

import android.support.v4.app.Fragment;

import com.norbetro.floatingwindow.activity.base.BaseActivity;

public class BaseFragment extends Fragment{

	/** 显示耗时操作对话框 */
	protected void showWaitDialog(String message) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).showWaitDialog(message);
		}
	}

	/** 关闭耗时操作对话框 */
	protected void dismissWaitDialog() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).dismissWaitDialog();
		}
	}

}
