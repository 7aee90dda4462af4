/*
 * Builds a Facebook video page URL from the fragment's arguments, loads it in an embedded WebView
 * with JavaScript on, and shows the description text below the video.
 */
package quarania.com.sanchar.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import quarania.com.sanchar.R;

/**
 * Plays a Facebook video: arguments "FragData" (the video id), "channel_name" (the page that
 * posted it) and "description".
 */
public class Fragment_FbVideo extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fb_video, container, false);
        // The arguments must be set before the view is created, because every value on this screen
        // is read from them.
        Bundle args = getArguments();

        WebView webView = (WebView) rootView.findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.facebook.com/" + args.getString("channel_name") + "/videos/" + args.getString("FragData") + "/");

        TextView description = (TextView) rootView.findViewById(R.id.textViewVideoDtl);
        description.setText(args.getString("description"));
        return rootView;
    }
}
