/*
 * Shows one news item per page in a swipeable pager, starting at the position passed in the
 * launching intent, and lets the reader share an item, open it in a web view, or bookmark the page
 * on screen. Page content comes from the static list Fragment_Instant_LewsList.resultCur_News. For
 * each page, instantiateItem calls updateDataNew to copy an item into the activity's string
 * fields, then fills the new page's views from those fields. The view fields are reassigned for
 * every page built, so they point at the page instantiated last, which may not be the one on
 * screen. Bookmarking reads the pager's current item and writes it to the local database.
 */
package quarania.com.sanchar.instant_news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.List;

import quarania.com.sanchar.R;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.model.NewsList;
import quarania.com.sanchar.news.ViewPagerParallax;
import quarania.com.sanchar.news.WebView_News;
import quarania.com.sanchar.utils.ConnectonDetector;

/**
 * Swipeable detail screen for the instant news list.
 * The news item can be shared and bookmarked.
 */
public class Instant_NewsDetails extends AppCompatActivity {
    Database_DNepal database_dNepal;
    /**
     * Static, so every instance of this activity shares it, and each onCreate overwrites it with
     * the intent's starting page.
     */
    static private int NEWS_POSITION = 0;
    /**
     * Fixed when this class is initialised; onCreate compares it with the list size read at that
     * moment.
     */
    private final static int MAX_PAGES = Fragment_Instant_LewsList.TOTAL_NEWS_SIZE;
    private AdView adView;

    NewsList newsList;
    boolean isBookmarked = false;
    Toolbar toolbar;
    /**
     * These view fields, with the ones on the next three lines, are reassigned in instantiateItem,
     * so they point at the page built last; showImages and hideImages act on newsImage through
     * this reference.
     */
    TextView title, details, tvDate, tvTime, newsPortal;
    FloatingActionButton facebook, twitter;
    LinearLayout viewInWeb;
    ImageView newsImage;
    String newsImageUrl, logoUrl, img_url;
    ConnectonDetector connectonDetector;
    Context con = this;
    /**
     * updateDataNew overwrites most of these for each page built; of the values onCreate reads
     * from the intent, only titleBar and date keep them.
     */
    String articleLik, newsTitle, newsDesc, titleBar, newsUrl, author, source, time, date;

    InterstitialAd mGoogle_InterstitialAd;
    LinearLayout adViewContainer;
    /**
     * Page count reported by the adapter; it is 1 until onCreate sets it, and it is saved and
     * restored when the activity is recreated.
     */
    private int num_pages = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details_swipeable);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();

        newsTitle = (String) extras.get("ARTICLETITLE");
        newsDesc = (String) extras.get("ARTICLEDETAIL");
        titleBar = (String) extras.get("TITLE");
        author = (String) extras.get("ARTICLEAUTHOR");
        source = (String) extras.get("ARTICLESOURCE");
        time = (String) extras.get("TIME");
        date = (String) extras.get("DATE");
        newsUrl = (String) extras.get("ARTICLE_LINK");
        newsImageUrl = (String) extras.get("NEWSIMAGE");
        logoUrl = (String) extras.get("LOGO_LINK");
        // The Integer cast unboxes into an int, so onCreate throws if the launching intent lacks
        // NEWS_POSITION.
        NEWS_POSITION = (Integer) extras.get("NEWS_POSITION");
        currentPos = NEWS_POSITION;
        getSupportActionBar().setTitle(titleBar);
        final ViewPagerParallax pager = findViewById(R.id.pager);
        pager.set_max_pages(MAX_PAGES);
        pager.setAdapter(new my_adapter());
        // Example: if MAX_PAGES was captured as 20 and the list now holds 15, the pager gets 15
        // pages, so positions stay inside the list.
        num_pages = Math.min(Fragment_Instant_LewsList.TOTAL_NEWS_SIZE, MAX_PAGES);
        // num_pages changed after setAdapter, so the adapter must be notified; otherwise the pager
        // keeps the old count of 1.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(NEWS_POSITION);

        // After recreation, the saved count and page override the intent's position; passing false
        // jumps to the page without the scroll animation.
        if (savedInstanceState != null) {
            num_pages = savedInstanceState.getInt("num_pages");
            pager.getAdapter().notifyDataSetChanged();
            pager.setCurrentItem(savedInstanceState.getInt("current_page"), false);
        }


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads both values back under the same keys.
        outState.putInt("num_pages", num_pages);
        outState.putInt("current_page",
                ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem());
    }


    /**
     * Sends message and url as one text joined by a newline, but only to a Facebook app. The first
     * matching activity whose package starts with the Facebook prefix is targeted explicitly. If
     * none matches, nothing starts and the tap has no visible effect.
     */
    public void postOnWallFacebook(String message, String url) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        message = message + "\n" + url;
        share.putExtra(Intent.EXTRA_TEXT, message);
        String fbString = "com.facebook.katana";
        final PackageManager packManager = getPackageManager();
        // MATCH_DEFAULT_ONLY limits the list to activities that accept CATEGORY_DEFAULT, so each
        // one can be started by this intent.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);

        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith(fbString)) {
                share.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            startActivity(share);


        }


    }

    /**
     * Empty img_url and logoUrl are replaced with "www". An empty newsImageUrl hides the image
     * instead of loading it. All three must be non-null, because equals is called on them.
     */
    public void showImages() {

        if (img_url.equals("")) {
            img_url = "www";
        }
        if (logoUrl.equals("")) {
            logoUrl = "www";
        }
        if (newsImageUrl.equals("")) {
            img_url = "www";

            newsImage.setVisibility(View.GONE);
        } else {
            // Shows the launcher icon until the download finishes, and fit scales the image to the
            // view's measured size.
            Picasso.get()
                    .load(newsImageUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .fit()
                    .into(newsImage);
        }

    }

    /**
     * Called when images are turned off on mobile data; it affects only the view newsImage
     * currently points at.
     */
    public void hideImages() {
        newsImage.setVisibility(View.GONE);
    }


    /*
    POST ON TWITTER
     */
    public void postOnWallTwitter(String message, String url) {
        // The query text is fixed in this constant; the fallback below passes the real message
        // only as extras.
        String tweetUrl = "https://twitter.com/intent/tweet?text=message&via=profileName";

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // Subject and text are both set, so a target that reads either field receives the message.
        share.putExtra(Intent.EXTRA_SUBJECT, message);

        share.putExtra(Intent.EXTRA_TEXT, message + "\n" + url);


        String twitterString = "com.twitter.android";
        final PackageManager packManager = getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        // Same prefix match as the Facebook share: the first Twitter activity found is targeted
        // explicitly.
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith(twitterString)) {
                share.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            startActivity(share);

        } else {
            // Twitter app not installed: open the web tweet intent instead
            Intent tweetIntent = new Intent();
            // The subject is newsDesc, the description of the page built last, not of the position
            // that was tapped.
            tweetIntent.putExtra(Intent.EXTRA_TEXT, message);
            tweetIntent.putExtra(Intent.EXTRA_SUBJECT, newsDesc);
            tweetIntent.setAction(Intent.ACTION_VIEW);
            tweetIntent.setData(Uri.parse(tweetUrl));
            startActivity(tweetIntent);

        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bookmark, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_bookmark:
                // isChecked gives the state before this tap. Checked means the user is removing
                // the bookmark, which changes only the icon and the flag; the database is not
                // touched.
                if (item.isChecked()) {
                    item.setIcon(R.drawable.ic_bookmark_a);

                    isBookmarked = false;
                    item.setChecked(!item.isChecked());
                } else {
                    // Unchecked means adding: mark the item checked, switch the icon, then insert
                    // the page on screen.
                    item.setChecked(!item.isChecked());

                    item.setIcon(R.drawable.ic_bookmark_b);
                    isBookmarked = true;
                    insertIntoDataBAse();

                }

                break;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The banner is released only if one was assigned.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /** Inserts the bookmarked news..that is clicked into the database */
    int currentPos = 0;
    /**
     * Reads the item of the page on screen from the shared list. The database is opened and
     * closed for each insert.
     */
    private void insertIntoDataBAse() {
        String title, description, date, time, author, article_link, logo_link, thumb_link;
        // Read from the pager at tap time, so the value updateDataNew left in currentPos never
        // decides which item is saved.
        currentPos = ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem();

        title = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getTitle();
        description = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getDescription();
        date = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getDate();
        author = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getSource();
        time = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getTime();
        article_link = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getSite();
        thumb_link = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getImgLink();
        logo_link = Fragment_Instant_LewsList.resultCur_News.get(currentPos).getLogoLink();


        database_dNepal = new Database_DNepal(this);

        database_dNepal.open();

        // Twelve values in the fixed order insertIntoTableBOOKMARKList expects. Empty strings fill
        // slots this screen has no data for, and the last value is the literal "1".
        String[] values = {title, "", author, description, date, time, thumb_link, article_link, "", "", "", "1"};

        database_dNepal.insertIntoTableBOOKMARKList(values);
        database_dNepal.close();

    }


/*ADAPTER ..................................................*/
    private class my_adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page positions index resultCur_News, so num_pages must not exceed that list's
            // size.
            return num_pages;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            // The object is the page view itself, because instantiateItem returns it.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand below, since a
            // PagerAdapter must attach its own page views.
            final View view = getLayoutInflater().inflate(R.layout.page, null);
            title = view.findViewById(R.id.newsDetailsTitle);
            details = view.findViewById(R.id.newsDetailDescription);
            tvDate = view.findViewById(R.id.textViewNewsda);
            tvTime = view.findViewById(R.id.textViewNewsDtlTime);
            newsPortal = view.findViewById(R.id.textView_NewsDtlPortal);
            facebook = view.findViewById(R.id.facebook);
            twitter = view.findViewById(R.id.twitter);
            viewInWeb = view.findViewById(R.id.viewInweb);
            newsImage = view.findViewById(R.id.imageViewNewsImage);
            // Must run before the setText calls, which read the fields it fills for this position.
            updateDataNew(position);

            // tvDate receives time, and tvTime receives author, which updateDataNew filled from
            // the item's date.
            tvDate.setText(time);
            tvTime.setText(author);
            title.setText(newsTitle);
            details.setText(newsDesc);
            newsPortal.setText(source);
            // showImages tests img_url, so it is given this item's source string first.
            img_url = source;

            /** on a data connection, images are loaded only if the user allowed it */

            SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(Instant_NewsDetails.this);
            Boolean allow_image = spf.getBoolean("SET_NEWS_IMAGE_ON_DATA", false);
            ConnectonDetector connectonDetector = new ConnectonDetector(Instant_NewsDetails.this);

            // Example: on mobile data with the preference unset (default false), images are
            // hidden; when not on data, they always load.
            if (connectonDetector.isConnectedToData()) {

                if (allow_image) {
                    showImages();
                } else {
                    hideImages();
                }


            } else {
                showImages();

            }


            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Text and link both come from the captured position, this page's item.
                    postOnWallFacebook(Fragment_Instant_LewsList.resultCur_News.get(position).getDescription(), Fragment_Instant_LewsList.resultCur_News.get(position).getSite());

                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Twitter receives the item's title as its text, where Facebook receives the
                    // description.
                    postOnWallTwitter(Fragment_Instant_LewsList.resultCur_News.get(position).getTitle(), Fragment_Instant_LewsList.resultCur_News.get(position).getSite());

                }
            });

            viewInWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If the list no longer holds this position, the exception only prints its
                    // stack trace and the tap does nothing.
                    try {
                        Intent intent = new Intent(Instant_NewsDetails.this, WebView_News.class);
                        intent.putExtra("follow_link", Fragment_Instant_LewsList.resultCur_News.get(position).getSite());
                        intent.putExtra("ad_id", "");
                        intent.putExtra("NEWS_TITLE", Fragment_Instant_LewsList.resultCur_News.get(position).getTitle());
                        startActivity(intent);

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            });


            // The returned view is the key object the pager later passes to isViewFromObject and
            // destroyItem.
            container.addView(view);
            return view;
        }

        /**
         * Copies the item at position into the activity's fields; get throws
         * IndexOutOfBoundsException if the list holds fewer items than num_pages.
         */
        private void updateDataNew(int position) {

            newsTitle = Fragment_Instant_LewsList.resultCur_News.get(position).getTitle();
            newsDesc = Fragment_Instant_LewsList.resultCur_News.get(position).getDescription();
            author = Fragment_Instant_LewsList.resultCur_News.get(position).getDate();
            source = Fragment_Instant_LewsList.resultCur_News.get(position).getSource();
            time = Fragment_Instant_LewsList.resultCur_News.get(position).getTime();
            newsUrl = Fragment_Instant_LewsList.resultCur_News.get(position).getSite();
            newsImageUrl = Fragment_Instant_LewsList.resultCur_News.get(position).getImgLink();
            logoUrl = Fragment_Instant_LewsList.resultCur_News.get(position).getLogoLink();
            // Leaves currentPos one below the page just built; insertIntoDataBAse resets it from
            // the pager before using it.
            currentPos = position - 1;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // A page matches its key only by identity, because instantiateItem returns the page
            // view itself as the key.
            return v == o;
        }
    }


}
