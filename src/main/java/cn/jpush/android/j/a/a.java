/*
 * A WebView chrome handler that mirrors page load progress into an optional progress bar and the
 * page title into an optional text view. JavaScript alert and prompt handling is passed straight
 * to the superclass.
 */
package cn.jpush.android.j.a;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a extends c {

	private ProgressBar progressBar;
	private TextView titleView;

	public a(String handlerName, Class activity, ProgressBar progressBar, TextView titleView) {
		super(handlerName, activity);
		this.progressBar = progressBar;
		this.titleView = titleView;
		if (null != this.progressBar) {
			// The WebView reports progress on a 0 to 100 scale, so a maximum of 100 lets the value
			// be used without scaling.
			this.progressBar.setMax(100);
		}

		if (null != this.titleView) {
			// The title is kept to one line and cut at the end with an ellipsis.
			this.titleView.setSingleLine(true);
			this.titleView.setEllipsize(TextUtils.TruncateAt.END);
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

		if (null != progressBar) {
			// Reaching 100 hides the bar, and any later lower value shows it again.
			if (100 == progress) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
			}
		}

		if (null != titleView) {
			// The title is skipped when it is null or already displayed, so the text view is not
			// set again on every progress tick.
			if (null == view.getTitle() || view.getTitle().equals(titleView.getText())) {
				return;
			}

			titleView.setText(view.getTitle());
		}
	}

}
