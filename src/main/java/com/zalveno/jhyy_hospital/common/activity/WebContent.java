/*
 * Generic screen that fetches one news item and renders it as HTML in a WebView. initContentView
 * calls the WebInterface hooks in a fixed order: getBeForData, then getUrl, then getUploadMap.
 * This lets the URL and parameters depend on what the previous screen passed. The reply is
 * decrypted, parsed as News, and built into a page of title, author and content. Each entry of
 * images has its reference in the content swapped for a placeholder img, and a generated script
 * loads the real picture and replaces the placeholder once it arrives.
 */
package com.zalveno.jhyy_hospital.common.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.zalveno.frame.net.impl.NetWorkImpl;
import com.zalveno.frame.net.model.URLComplete;
import com.zalveno.frame.utils.Encrpt;
import com.zalveno.frame.utils.GsonTool;
import com.zalveno.frame.utils.ToastTool;
import com.zalveno.jhyy_hospital.R;
import com.zalveno.jhyy_hospital.column.model.News;
import com.zalveno.jhyy_hospital.column.model.NewsDetail;
import com.zalveno.jhyy_hospital.common.interfaces.WebInterface;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：加载webview通用界面
 */

public abstract class WebContent<V> extends CusTomTitleActionBar implements WebInterface {

	protected String url;
	/**
	 * Must be non-null before a successful reply arrives, because its size is read without a
	 * check; subclasses fill it and map each entry through getRef and getSrc.
	 */
	protected ArrayList<V> images;
	protected WebView wv_news;
	protected HashMap<String, Object> map;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void initContentView() {
		wv_news = (WebView) findViewById(R.id.webview);
		// JavaScript is needed for the generated image-loading script to run.
		wv_news.getSettings().setJavaScriptEnabled(true);
		// Runs first so getUrl and getUploadMap can use values taken from the previous screen.
		getBeForData();
		url = getUrl();
		map = getUploadMap();
		loadData();
	}

	private void loadData() {

		// Only onSucess is overridden; failures fall to NetWorkImpl's own handling.
		new NetWorkImpl(this) {
			@Override
			public void onSucess(URLComplete urlComplete) {

				News msg = GsonTool.fromJson(Encrpt.decryptStr(urlComplete.getMessage()),
								News.class);
				System.out.println("======" + Encrpt.decryptStr(urlComplete.getMessage()));
				NewsDetail detail = msg.news;
				// A reply without a news object shows the server's errmsg and loads nothing.
				if (detail == null) {
					ToastTool.show(getApplicationContext(), msg.errmsg);

				} else {
					System.out.println("======" + detail.title);
					// The three slots take title, author and the rewritten content, in that order.
					String template = "<h3>%s</h3><p>%s</p>%s";
					String newsContent = detail.content;

					StringBuilder sb = new StringBuilder();
					sb.append("<script type=\"text/javascript\">\n");
					if (images.size() > 0) {
						for (int i = 0; i < images.size(); i++) {
							// replaceAll treats getRef's result as a regular expression, so
							// characters such as . or ? in it act as regex syntax. For i = 0, each
							// match becomes an img with id mypic0 showing the asset loading.png at
							// full width.
							newsContent = newsContent.replaceAll(
									getRef(images.get(i)),
									"<img id=\"mypic"
											+ i
											+ "\" src =\"file:///android_asset/loading.png\" width =\"100%\" height=\"auto\" />");
							// For i = 0 this emits obj0 = new Image(), an onload that copies
							// obj0's src into element mypic0, and then sets obj0.src to getSrc's
							// URL, which starts the download.
							sb.append("var obj" + i + " = new Image();\n");
							sb.append("obj" + i + ".onload=function(){\n");
							sb.append("document.getElementById(\"mypic" + i + "\").src=this.src;\n");
							sb.append("}\n");
							sb.append("obj" + i + ".src = \""
									+ getSrc(images.get(i)) + "\";\n");

						}
					}
					sb.append("</script>\n");
					template = String.format(template, detail.title,
							detail.author, newsContent);
					// The script follows the content, so the mypicN elements already exist when it
					// runs.
					String html = template + sb.toString();

					wv_news.loadDataWithBaseURL(null, html, "text/html", "utf-8",
							null);
				}
			}
		}.LoadUrl(url, map);
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_webcontent;
	}

	/**
	 * Returns the pattern in the news content that marks where this image goes.
	 */
	protected abstract String getRef(V v);

	/**
	 * Returns the URL written into the script as the real image source.
	 */
	protected abstract String getSrc(V v);

}
