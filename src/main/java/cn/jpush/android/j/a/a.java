package cn.jpush.android.j.a;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a extends c {

	private ProgressBar a;
	private TextView b;

	public a(String handlerName, Class activity, ProgressBar progressBar, TextView titleView) {
		super(handlerName, activity);
		this.a = progressBar;
		this.b = titleView;
		if (null != this.a) {
			this.a.setMax(100);
		}

		if (null != this.b) {
			this.b.setSingleLine(true);
			this.b.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);

		if (null != a) {
			if (100 == progress) {
				a.setVisibility(View.GONE);
			} else {
				a.setVisibility(View.VISIBLE);
				a.setProgress(progress);
			}
		}

		if (null != b) {
			if (null == view.getTitle() || view.getTitle().equals(b.getText())) {
				return;
			}

			b.setText(view.getTitle());
		}
	}

}
