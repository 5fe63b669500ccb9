// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): WebView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView createView(Context context) {
		WebView w = new WebView(context);
		w.setWebViewClient(new WebViewClient());
		return w;
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}

	public void LoadHtml(String html) {
		getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

	public void setJavaScriptEnabled(boolean value) {
		getObject().getSettings().setJavaScriptEnabled(value);
	}

	public void setZoomEnabled(boolean value) {
		getObject().getSettings().setBuiltInZoomControls(value);
	}
}
