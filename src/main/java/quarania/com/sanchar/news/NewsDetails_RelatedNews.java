/*
 * Fills the shared article layout from intent extras: title, HTML body, date, time and an optional
 * image loaded by Picasso. The related-news section is hidden. The "view in web" button passes the
 * article link and title on to WebView_News under the follow_link and NEWS_TITLE keys.
 */
package quarania.com.sanchar.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import quarania.com.sanchar.R;

/**
 * One related article, from the extras a detail screen puts: ARTICLETITLE, ARTICLEDETAIL,
 * ARTICLEAUTHOR (its date), TIME, NEWSIMAGE, ARTICLE_LINK and TITLE.
 */
public class NewsDetails_RelatedNews extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page);
        // Declared final so the click listener below can read the same intent when it is tapped.
        final Intent extras = getIntent();
        setTitle(extras.getStringExtra("TITLE"));

        ((TextView) findViewById(R.id.newsDetailsTitle)).setText(extras.getStringExtra("ARTICLETITLE"));
        // A null body is shown as empty text, so Html.fromHtml is only ever given non-null input.
        String detail = extras.getStringExtra("ARTICLEDETAIL");
        ((TextView) findViewById(R.id.newsDetailDescription)).setText(detail == null ? "" : Html.fromHtml(detail));
        ((TextView) findViewById(R.id.textViewNewsda)).setText(extras.getStringExtra("ARTICLEAUTHOR"));
        ((TextView) findViewById(R.id.textViewNewsDtlTime)).setText(extras.getStringExtra("TIME"));
        // This screen shows a single related article, so the layout's own related-news list is
        // hidden.
        findViewById(R.id.relatedNews).setVisibility(View.GONE);

        String image = extras.getStringExtra("NEWSIMAGE");
        ImageView newsImage = (ImageView) findViewById(R.id.imageViewNewsImage);
        // A null or empty image extra hides the image view, and Picasso is not called.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).into(newsImage);
        } else {
            newsImage.setVisibility(View.GONE);
        }

        findViewById(R.id.viewInweb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetails_RelatedNews.this, WebView_News.class);
                intent.putExtra("follow_link", extras.getStringExtra("ARTICLE_LINK"));
                intent.putExtra("NEWS_TITLE", extras.getStringExtra("ARTICLETITLE"));
                startActivity(intent);
            }
        });
    }
}
