/*
 * Loads the page from the follow_link extra in a WebView with JavaScript on, titles the toolbar
 * from NEWS_TITLE, and hides the progress bar once a page finishes loading.
 */
package quarania.com.sanchar.news;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import quarania.com.sanchar.R;

/**
 * Shows an article's page from the "follow_link" extra, titled with "NEWS_TITLE".
 */
public class WebView_News extends AppCompatActivity {

    WebView webView;
    ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_news);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(getIntent().getStringExtra("NEWS_TITLE"));

        webView = (WebView) findViewById(R.id.web_view);
        pBar = (ProgressBar) findViewById(R.id.progressBar);
        // Links followed from the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing shows the bar again, so it stays hidden for later pages opened inside
                // the WebView.
                pBar.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // The load starts only after the client is set, so onPageFinished also fires for this
        // first page.
        webView.loadUrl(getIntent().getStringExtra("follow_link"));
    }
}
