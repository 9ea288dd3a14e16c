/*
 * Shows the pay page in a WebView at Constant.MYWAGES with the stored "myusername" value appended,
 * or nothing appended when none is saved. Links stay inside the same WebView, and JavaScript
 * alerts become a native dialog. Load progress drives the window's progress feature.
 */
package com.zalveno.jhyy_hospital.query.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalveno.frame.utils.SPUtils;
import com.zalveno.jhyy_hospital.Constant;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.common.activity.CusTomTitleActionBar;

public class MyWagesActivity extends CusTomTitleActionBar {
	private WebView wages;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mywages;
	}

	@Override
	public void initContentView() {
		title.setText("移动薪资");
		wages = (WebView) findViewById(R.id.wv_wages);
		wages.getSettings().setJavaScriptEnabled(true);
		String url = Constant.MYWAGES
				+ SPUtils.get(MyWagesActivity.this, "myusername", "").toString();
		wages.loadUrl(url);
		// Returning true after loading the link here keeps navigation inside this WebView rather
		// than leaving it to the system.
		wages.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				wages.loadUrl(url);
				return true;
			}

		});
		wages.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				// The page's alert is released only when result.confirm() runs from the button.
				new AlertDialog.Builder(MyWagesActivity.this)
						.setMessage(message)
						.setNegativeButton("确认",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										result.confirm();
									}
								}).show();
				return true;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// WebView reports 0 to 100 while the window scale is wider, so each step is
				// multiplied: 45 becomes 4500.
				MyWagesActivity.this.getWindow().setFeatureInt(
						Window.FEATURE_PROGRESS, newProgress * 100); // 0-10000
				super.onProgressChanged(view, newProgress);
			}
		});
	}

}
