/*
 * A swipeable news-detail screen in which each page shows one article from the shared static list
 * resultCur_News, chosen by the page's position. onCreate reads the launch extras, sizes the pager
 * and jumps to the starting position. my_adapter then builds each page when the pager asks for it.
 * Building a page fills the activity's view and text fields from that article, loads the article
 * site into the page's WebView, asks for a native ad and fetches related news in the background.
 * The share, open-in-web and related-item click handlers read resultCur_News by the page's own
 * position. The bookmark menu saves whichever page is on screen.
 */
package quarania.com.sanchar.news;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.TestModel.NewsModelNew;
import quarania.com.sanchar.adapter.Adapter_RelatedNews;
import quarania.com.sanchar.database.Database_DNepal;
import quarania.com.sanchar.model.NewsList;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.GridSpacingItemDecorator;

import static quarania.com.sanchar.news.Fragment_NewsListAll.resultCur_News;

public class NewsDetail_SwipeAble extends AppCompatActivity {

    LinearLayout adViewContainer;
    WebView webView;
    Toolbar toolbar;
    LinearLayout viewInWeb;
    LinearLayout linearLayoutRelatedNews;
    FloatingActionButton facebook, twitter;
    ImageView newsImage;
    ImageView newsPortal;
    /**
     * Not read anywhere in this class.
     */
    int swipeCount = 0;
    TextView textViewLableSambandhitSamaachar;
    boolean isBookmarked = false;

    Database_DNepal database_dNepal;

    RecyclerView recyclerViewModel;

    LinearLayoutManager linearLayoutManager;

    NewsList newsList;

    /**
     * Static, so it is shared by every instance of this activity, and each onCreate overwrites it
     * with the launch extra.
     */
    private static int NEWS_POSITION;
    TextView title;
    TextView tvDate;
    TextView tvTime;

    private AdView adView;

    TextView details;

    /**
     * Scratch fields for one article. updateDataNew overwrites them for every page the adapter
     * builds, so they describe the page built last, which may be a neighbour of the page on
     * screen.
     */
    String titleBar, newsTitle, newsDesc, author, source, time, newsUrl, date, img_url, newsImageUrl, logoUrl, articleLik;
    private Menu menu;
    Context con = this;

    /**
     * Holds the body of the most recent related-news response. It is shared by all pages, so pages
     * must copy it rather than keep a reference to it.
     */
    List<News> newsListRelatedTemp = new ArrayList<>();
    List<News> newsListRelatedTempPrevious = new ArrayList<>();

    /**
     * Written by onCreate, updateDataNew and insertIntoDataBAse. Only the value set in
     * insertIntoDataBAse is used to pick an article.
     */
    int currentPos = 0;

    InterstitialAd mGoogle_InterstitialAd ;

    /**
     * Read once, when the activity object is constructed. A later change to TOTAL_NEWS_SIZE does
     * not reach this value.
     */
    private final int MAX_PAGES = Fragment_NewsListAll.TOTAL_NEWS_SIZE;

    /**
     * The value returned by getCount. It stays 1 until onCreate recomputes it or restores it from
     * saved state.
     */
    private int num_pages = 1;

    // for connection checking
    ConnectonDetector connectonDetector;



    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.news_details_swipeable);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These extras only seed the fields. Each page built by the adapter replaces them from
        // resultCur_News before any of them is shown.
        Bundle bundle = this.getIntent().getExtras();
        newsTitle = (String) bundle.get("ARTICLETITLE");      // news title s
        newsDesc = (String) bundle.get("ARTICLEDETAIL");         //news description
        titleBar = (String) bundle.get("TITLE");                   //sanchar
        author = (String) bundle.get("ARTICLEAUTHOR");            // author(Date)
        source = (String) bundle.get("ARTICLESOURCE");           // news source
        time = (String) bundle.get("TIME");
        date = (String) bundle.get("DATE");
        // news time
        newsUrl = (String) bundle.get("ARTICLE_LINK");          // news site
        newsImageUrl = (String) bundle.get("NEWSIMAGE");       //get news image from previous activity
        logoUrl = (String) bundle.get("LOGO_LINK");
        // defualt position of swipeable
        NEWS_POSITION = (int) bundle.get("NEWS_POSITION");
        // NEWS_POSITION is an index into resultCur_News, because the pages read that list by
        // position.
        currentPos = NEWS_POSITION;
        // hide toolbar for design
        toolbar.setVisibility(View.GONE);


        ViewPagerParallax pager = (ViewPagerParallax) findViewById(R.id.pager);
        pager.set_max_pages(MAX_PAGES);
        // The adapter is attached while num_pages is still 1, so at this moment the pager sees a
        // single page.
        pager.setAdapter(new my_adapter());

        // Both operands normally equal TOTAL_NEWS_SIZE, so this gives one page per listed article.
        // For example, a size of 20 gives pages 0 to 19.
        num_pages = Math.min(Fragment_NewsListAll.TOTAL_NEWS_SIZE, MAX_PAGES);

        // The count has just changed from 1. Notifying the pager first lets it pick up the new
        // count before setCurrentItem jumps past page 0.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(NEWS_POSITION);
        // On recreation, the saved count and page replace the launch position. The saved page is
        // shown without a scroll animation.
        if (instance != null) {
            num_pages = instance.getInt("num_pages");
            pager.getAdapter().notifyDataSetChanged();
            pager.setCurrentItem(instance.getInt("current_page"), false);
        }

    }

    private NativeAd nativeAd;

    /**
     * Builds a NativeAd for the given placement id and starts an asynchronous load. Nothing is
     * shown until onAdLoaded runs. Pages built ahead of view call this too, so several requests
     * can be in flight at once.
     */
    private void showNativeAd(String adID) {
        nativeAd = new NativeAd(con, adID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is only logged, and the container keeps whatever ad it already
                // shows.
                Log.e("SwipableDetails", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Each page calls showNativeAd and replaces nativeAd, so callbacks for an earlier
                // request are ignored here.
                if (ad != nativeAd) {
                    return;
                }
                // The container is looked up in the activity's view tree, so every page fills the
                // same container.
                FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.MainContainer);
                LayoutInflater inflater = LayoutInflater.from(con);
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                // The newest loaded ad replaces the one shown before.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);

                AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);



                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                // INVISIBLE rather than GONE, so the button's space in the layout stays reserved.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                AdChoicesView adChoicesView = new AdChoicesView(con, nativeAd, true);
                // Inserted at index 0, so it becomes the first child of the ad layout.
                adView.addView(adChoicesView, 0);

                // Only the title and the call-to-action button are registered as clickable parts
                // of the ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(
                        adView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("num_pages", num_pages);
        outState.putInt("current_page", ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem());
    }


    /**
     * Shares subject and url as plain text, separated by a newline. Only the activities that
     * resolve a default ACTION_SEND are searched, and the intent is pinned to the first one whose
     * package name starts with the given prefix.
     */
    public void postOnWallFacebook(String subject, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, subject + "\n" + url);

        // share only through the Facebook app, if it is installed
        PackageManager pm = this.getPackageManager();
        List<ResolveInfo> resolvedInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        // The first matching activity wins, and the loop stops there.
        for (ResolveInfo ri : resolvedInfoList) {
            if (ri.activityInfo.packageName.startsWith("com.facebook.katana")) {
                intent.setClassName(
                        ri.activityInfo.packageName,
                        ri.activityInfo.name);
                resolved = true;
                break;
            }
        }
        // When no activity matches, the method returns without any chooser or message.
        if (resolved) {
            startActivity(intent);
        }
    }

    //--------------------------------------------------------------------------------------------------------------//


    //---------------------------------------------------NEWS PORTAL----------------------------------------------------------------------------------------//

    public void showImages(String mapUrl) {
        // Logos are scaled to a fixed 150 by 50 pixels, while remote images are fitted to their
        // view.
        int LOGO_WIDTH = 150;
        int LOGO_HEIGHT = 50;

        switch (mapUrl) {

            case "swasthyakhabar.com":
                Picasso.get().load(R.mipmap.swasthyakhabar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "baahrakhari.com":
                Picasso.get().load(R.mipmap.baahrakhari).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "ratopati.com":
                Picasso.get().load(R.mipmap.ratopati).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "onlinekhabar.com":
                Picasso.get().load(R.mipmap.onlinekhabar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "nepallive.com":
                Picasso.get().load(R.mipmap.nepallive).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;

            case "saralpatrika.com":
                Picasso.get().load(R.mipmap.saralpatrika).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "athaiprahar.com":
                Picasso.get().load(R.mipmap.athaiprahar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "gaunsahar.com":
                Picasso.get().load(R.mipmap.gaunsahar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "deshsanchar.com":
                Picasso.get().load(R.mipmap.deshsanchar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "janatapostdaily.com":
                Picasso.get().load(R.mipmap.janatapostdaily).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "nagariknews.com":
                Picasso.get().load(R.mipmap.nagariknews).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "newsabhiyan.com":
                Picasso.get().load(R.mipmap.newsabhiyan).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "livingwithict.com":
                Picasso.get().load(R.mipmap.livingwithict).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;
            case "nepalkhabar.com":
                Picasso.get().load(R.mipmap.nepalkhabar).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;

            case "ujyaaloonline.com":
                Picasso.get().load(R.mipmap.ujyaaloonline).resize(LOGO_WIDTH, LOGO_HEIGHT).into(newsPortal);
                break;


            default:
                // The fallback reads logoUrl, which updateDataNew set for the page being built in
                // the same instantiateItem call.
                Picasso.get().load(logoUrl).placeholder(R.mipmap.ic_launcher).fit().into(newsPortal);
                break;

        }

        // img_url holds the source set in instantiateItem. An empty value is replaced with the
        // marker "www".
        if (img_url.equals("")) {

            img_url = "www";
        }

        if (logoUrl.equals("")) {
            logoUrl = "www";
        } // end checking img url


        // An empty image URL hides the image view. Otherwise fit() makes Picasso wait until the
        // view has been measured.
        if (newsImageUrl.equals("")) {
            img_url = "www";
            newsImage.setVisibility(View.GONE);   // hidden image layout
        } else {

            Picasso.get().load(newsImageUrl).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);

        } // end else
    }


    public void hideImages() {
        // On this path the portal logo is not loaded either, so newsPortal keeps whatever the page
        // layout gives it.
        newsImage.setVisibility(View.GONE); // hide image view
    }

    //----------------------------------------------------------------------------------------------------------------------------------------------//

    //-------------------------------------------------------TWITTER---------------------------------------------------------------------------------//
    public void postOnWallTwitter(String subject, String link) {
        // Always offers the system chooser titled "Share via", with the subject repeated in the
        // text above the link.
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        i.putExtra(android.content.Intent.EXTRA_TEXT, subject + "\n" + link);
        startActivity(Intent.createChooser(i, "Share via"));
    }

    //---------------------------------------------------------------------------------------------------------------------------------------------//

    // for toolbar in news details

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A reference to the inflated menu is kept in a field.
        this.menu = menu;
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
            // The Up button acts like the back key.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_bookmark:

                // Unchecking only swaps the icon back and clears the flag, and the database is not
                // touched. Checking swaps to the other icon and saves the page on screen. The
                // checked state belongs to the menu item, so swiping to another page does not
                // reset it.
                if (item.isChecked()) {
                    item.setIcon(R.drawable.ic_bookmark_a);
                    isBookmarked = false;
                    item.setChecked(!item.isChecked());
                } else {
                    item.setChecked(!item.isChecked());
                    item.setIcon(R.drawable.ic_bookmark_b);
                    isBookmarked = true;
                    // Checking again after unchecking calls the insert again for whatever page is
                    // then on screen.
                    insertIntoDataBAse();
                }
                break;
        }
        // The item is handled above, but the superclass result is still returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    private void insertIntoDataBAse() {
        // Reads the article of the page on screen.
        currentPos = ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem();
        // Each value is read from resultCur_News at the on-screen index, not from the scratch
        // fields, which may belong to a neighbouring page.
        String articleTitle = resultCur_News.get(currentPos).getTitle();
        String articleDetail = resultCur_News.get(currentPos).getDescription();
        String articleDate = resultCur_News.get(currentPos).getDate();
        String articleSource = resultCur_News.get(currentPos).getSource();
        String articleTime = resultCur_News.get(currentPos).getTime();
        String articleUrl = resultCur_News.get(currentPos).getSite();
        String imageUrl = resultCur_News.get(currentPos).getImgLink();
        String articleLogoUrl = resultCur_News.get(currentPos).getLogoLink();

        // A new helper is created and opened for each bookmark and closed right after the single
        // insert.
        database_dNepal = new Database_DNepal(this);
        database_dNepal.open();

        // The order of the twelve values is positional and must match what
        // insertIntoTableBOOKMARKList expects.
        String[] params = {articleTitle, "", articleSource, articleDetail, articleDate, articleTime, imageUrl, articleUrl, "", "", "", "1"};

        database_dNepal.insertIntoTableBOOKMARKList(params);
        database_dNepal.close();


    }


    public void load_url(String url) {
        // A fixed Referer header goes with this first request only. Later navigations go through
        // MyBrowser's loadUrl(url), which sends no extra headers.
        Map<String,String> map = new HashMap<>();
        map.put("Referer","http://android.news-app.example/");

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // webView is the field that instantiateItem has just pointed at the current page's
        // WebView. This call must therefore come after that assignment.
        webView.setWebViewClient(new MyBrowser());

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url,map);
    }

    private class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL in the same view and returning true keeps link clicks inside this
            // WebView, so they are not handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }


    }

    private class my_adapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Must not be larger than resultCur_News.size(), because every page position indexes
            // that list.
            return num_pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object item) {
            // Removes the view that instantiateItem added and returned as the page's key object.
            container.removeView((View) item);
        }

        /**
         * Called by ViewPager for the visible page and for neighbours it builds ahead, so every
         * activity field assigned below points at the views of the page instantiated most
         * recently, not necessarily the one on screen. The listeners and the related news use
         * this page's position and views instead.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page inflates its own layout, so every page has its own WebView, RecyclerView
            // and buttons.
            View view = getLayoutInflater().inflate(R.layout.page, null);
            title = (TextView) view.findViewById(R.id.newsDetailsTitle);
            details = (TextView) view.findViewById(R.id.newsDetailDescription);
            tvDate = (TextView) view.findViewById(R.id.textViewNewsda);
            tvTime = (TextView) view.findViewById(R.id.textViewNewsDtlTime);
            newsPortal = (ImageView) view.findViewById(R.id.imageView_NewsDtlPortal);
            facebook = (FloatingActionButton) view.findViewById(R.id.facebook);
            twitter = (FloatingActionButton) view.findViewById(R.id.twitter);
            viewInWeb = (LinearLayout) view.findViewById(R.id.viewInweb);
            newsImage = (ImageView) view.findViewById(R.id.imageViewNewsImage);
            webView = (WebView) view.findViewById(R.id.web_view);
            recyclerViewModel = (RecyclerView) view.findViewById(R.id.relatedNewsList);
            linearLayoutRelatedNews = (LinearLayout) view.findViewById(R.id.relatedNews);
            textViewLableSambandhitSamaachar = (TextView) view.findViewById(R.id.textViewLableSambandhitSamaachar);
            // The related-news label stays hidden until a related-news response arrives for this
            // page.
            textViewLableSambandhitSamaachar.setVisibility(View.GONE);
            linearLayoutManager = new LinearLayoutManager(con);
            recyclerViewModel.setHasFixedSize(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewModel.setLayoutManager(linearLayoutManager);
            recyclerViewModel.setNestedScrollingEnabled(false);
            // Each page has a fresh RecyclerView, so the decoration is added once per list and
            // does not stack up.
            recyclerViewModel.addItemDecoration(new GridSpacingItemDecorator(1, 5, true));
            //------swipe stuff
            updateDataNew(position);
            // tvDate gets the time field and tvTime gets author, which updateDataNew fills from
            // getDate().
            tvDate.setText(time);
            tvTime.setText(author);
            title.setText(newsTitle);
            details.setText(newsDesc);

            // showImages later checks this value for an empty string.
            img_url = source;
            // This page's related news, filled by its own response.
            final List<News> related = new ArrayList<>();

            // When the preference has never been set, this reads false.
            boolean isSetNewsImageOnData = PreferenceManager.getDefaultSharedPreferences(NewsDetail_SwipeAble.this)
                    .getBoolean("SET_NEWS_IMAGE_ON_DATA", false);

            load_url(resultCur_News.get(position).getSite());
            showNativeAd(resultCur_News.get(position).getNativeAd()); // native AD id
            try {
                // Takes the text between the first and second "related=" markers. For example,
                // "a?related=b" gives "b". With no marker, index 1 is out of bounds and the
                // exception is caught, so no request is made and the label stays hidden. A null
                // value is caught the same way.
                String relatedTitle = resultCur_News.get(position).getRelatedNews().split("related=")[1];
                loadRelatedNews(resultCur_News.get(position).getSource(), relatedTitle, recyclerViewModel, textViewLableSambandhitSamaachar, related);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            // On a data connection, images appear only when the setting is on. When
            // isConnectedToData returns false, they are always shown.
            if (new ConnectonDetector(NewsDetail_SwipeAble.this).isConnectedToData()) { //check network connectivity
                if (isSetNewsImageOnData) { // news images settings
                    showImages(resultCur_News.get(position).getSource());
                } else {
                    hideImages();
                }
            } else {
                showImages(resultCur_News.get(position).getSource());
            }

            // The listeners capture the final position, so they share the right article even after
            // later pages have overwritten the activity fields.
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Facebook button shares the description, not the title, followed by the
                    // site link.
                    postOnWallFacebook(resultCur_News.get(position).getDescription(), resultCur_News.get(position).getSite());

                }
            });

            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second button builds its own chooser intent from the title and link
                    // rather than calling postOnWallTwitter.
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_SUBJECT, resultCur_News.get(position).getTitle());
                    share.putExtra(android.content.Intent.EXTRA_TEXT, resultCur_News.get(position).getTitle() + "\n" + resultCur_News.get(position).getSite());

                    startActivity(Intent.createChooser(share, "Share via"));
                }
            });

            viewInWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The ad id extra is passed as an empty string.
                        Intent i = new Intent(NewsDetail_SwipeAble.this, WebView_News.class);
                        i.putExtra("follow_link", resultCur_News.get(position).getSite());
                        i.putExtra("ad_id", "");
                        i.putExtra("NEWS_TITLE", resultCur_News.get(position).getTitle());
                        NewsDetail_SwipeAble.this.startActivity(i);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });

            // onSingleTapUp returns true, so onTouchEvent reports true only for the release of a
            // single tap. Scrolls and flings therefore do not open an article.
            GestureDetector mGestureDetector = new GestureDetector(NewsDetail_SwipeAble.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            recyclerViewModel.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                    // A touch over a gap between rows gives a null child and is not intercepted.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mGestureDetector.onTouchEvent(e)) {
                        // This is the row's index in this page's related list.
                        int adapterPosition = recyclerView.getChildPosition(child);
                        try {
                            Intent intent = new Intent(NewsDetail_SwipeAble.this, NewsDetails_RelatedNews.class);
                            // related is the list that belongs to this page. If a row index is
                            // outside it, get throws IndexOutOfBoundsException, which the catch
                            // below absorbs.
                            intent.putExtra("ARTICLETITLE", related.get(adapterPosition).getTitle());
                            intent.putExtra("ARTICLEDETAIL", related.get(adapterPosition).getDescription());
                            intent.putExtra("ARTICLEAUTHOR", related.get(adapterPosition).getDate());
                            // The source comes from this page's article, not from the related
                            // item.
                            intent.putExtra("ARTICLESOURCE", resultCur_News.get(position).getSource());
                            intent.putExtra("ARTICLE_LINK", related.get(adapterPosition).getSite());
                            intent.putExtra("TITLE", "संचार");
                            intent.putExtra("TIME", related.get(adapterPosition).getTime());
                            intent.putExtra("NEWSIMAGE", related.get(adapterPosition).getImgLink());
                            intent.putExtra("LOGO_LINK", NavActivity.LOGO_LINK);
                            // This is the index in the related list, not in resultCur_News.
                            intent.putExtra("NEWS_POSITION", adapterPosition);

                            intent.putExtra("NEWS_PORTAL_URL", NavActivity.newsUrl); // URL of News portal
                            intent.putExtra("NEWS_AD_ID", NavActivity.NEWSPORTAL_NEWS_ID); //AD ID  of News portal
                            NewsDetail_SwipeAble.this.startActivity(intent);

                        } catch (IndexOutOfBoundsException e1) {
                            e1.printStackTrace();
                        }
                        // Returning true consumes the tap, so the row's own views do not receive
                        // it.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            });


            // The view itself is the page's key object, which isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return (view == o);
        }


        /**
         * Copies eight values of resultCur_News at position into the activity's scratch fields. A
         * position at or beyond the list size throws before any page view is added.
         */
        private void updateDataNew(int position) {
            newsTitle = resultCur_News.get(position).getTitle();           // news title s
            newsDesc = resultCur_News.get(position).getDescription();         //news description
            author = resultCur_News.get(position).getDate();          // author(Date)
            source = resultCur_News.get(position).getSource();         // news source
            time = resultCur_News.get(position).getTime();
            newsUrl = resultCur_News.get(position).getSite();          // news site
            newsImageUrl = resultCur_News.get(position).getImgLink();          // news image
            logoUrl = resultCur_News.get(position).getLogoLink();
            // currentPos is one less than the page being built, floored at 0. For example,
            // building page 5 sets 4, and page 0 sets 0. The bookmark reads the page on screen
            // instead.
            currentPos = position - 1;
            if(currentPos < 0){
                currentPos = 0;
            }
            // Logged at error level on every page build.
            Log.e("NewsDetailsSwipeable", newsTitle + "desc " + author + source + time + newsUrl);
        }

        /**
         * Queues a related-news request with the app's credentials. The Retrofit callbacks run
         * later, after instantiateItem has returned, and only touch the views and list passed in
         * for one page.
         */
        private void loadRelatedNews(String source, String relatedTitle, final RecyclerView list, final TextView label, final List<News> related) {
            Log.e("NewsDetailsSble_title", source + " " + relatedTitle);
            AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD)
                    .getRelatedNewsAll(source, relatedTitle).enqueue(new retrofit2.Callback<NewsModelNew>() {
                @Override
                public void onResponse(Call<NewsModelNew> call, retrofit2.Response<NewsModelNew> response) {
                    if (response != null) {
                        try {
                            // The field is replaced by the response's own list; the requesting
                            // page shows a copy of it.
                            newsListRelatedTemp = response.body().getNews(); // new news list added to tem adapter
                            // The label is shown before the list is checked, so an empty list
                            // leaves a visible label with no rows.
                            label.setVisibility(View.VISIBLE);
                            Log.e("NewsDetailsSble_title", "related news " + newsListRelatedTemp.size());
                            // size() above already dereferences the list, so a null list reaches
                            // the NullPointerException handler before this check, and the label is
                            // hidden there. An empty list gets no adapter.
                            if (newsListRelatedTemp != null && !newsListRelatedTemp.isEmpty()) {
                                Log.e("NewsDetailsSble_title", "related news " + newsListRelatedTemp.get(0).getTitle());
                                // Clearing and refilling the page's own list keeps the tap
                                // handler's list the same as the one the adapter shows.
                                related.clear();
                                related.addAll(newsListRelatedTemp);
                                Adapter_RelatedNews adapter_relatedNews = new Adapter_RelatedNews(related, con);
                                list.setAdapter(adapter_relatedNews);

                            } else {
                                Log.e("NewsDetailsSwipeable", " News Data error ");
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Log.e("NewsDetailsSble_title", e.toString());
                            label.setVisibility(View.GONE);
                        }

                    }
                }

                @Override
                public void onFailure(Call<NewsModelNew> call, Throwable t) {
                    // hide the label when loading fails
                    label.setVisibility(View.GONE);
                }
            });
        }

    }


}
