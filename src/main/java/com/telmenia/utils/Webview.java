/*
 * Keeps one WebView per instance, created on the first display and reused after that.
 * displayWebView sizes, places, attaches and loads it, displayWebview reattaches it, updateURL
 * loads a new page into it, and removeWebView detaches it but keeps it for a later show. All view
 * work is posted to the UI thread, so each call returns before its effect.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A web page over the game, on the activity's content. Each call runs on the UI thread.
 */
public class Webview {
    private final Activity activity;
    private WebView webView = null;

    public Webview(Context context) {
        // The context must be an Activity; any other kind fails this cast.
        activity = (Activity) context;
    }

    /**
     * x, y, width and height are fractions of the content's measured size.
     */
    public void displayWebView(final String path, final float x, final float y, final float width, final float height) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup content = activity.findViewById(android.R.id.content);
                int cw = content.getMeasuredWidth();
                int ch = content.getMeasuredHeight();
                if (webView == null) {
                    webView = new WebView(activity);
                }
                // Each fraction scales the content size: width 0.5 of 1080 px content gives 540
                // px, truncated toward zero.
                webView.setLayoutParams(new FrameLayout.LayoutParams((int) (width * cw), (int) (height * ch)));
                webView.setX((int) (x * cw));
                webView.setY((int) (y * ch));
                // Attached before loadUrl; show skips the add when the view is already attached,
                // so a repeat call only moves and reloads it.
                show();
                webView.loadUrl(path);
            }
        });
    }

    public boolean displayWebview() {
        // False only until the first posted displayWebView has created the view; true means a show
        // was posted, even when the view is already visible.
        if (webView == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                show();
            }
        });
        return true;
    }

    private void show() {
        // Skips addView for a view that already has a parent, which Android would reject.
        if (webView.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(webView);
        }
    }

    public void updateURL(final String url) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Uses webView without a null check, so it needs an earlier displayWebView to have
                // run.
                webView.loadUrl(url);
            }
        });
    }

    public void removeWebView() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only detaches the view; the WebView and its page stay, so displayWebview can put
                // them back.
                if (webView != null && webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
            }
        });
    }
}
