/*
 * Shows news articles from the static list FragmentNews_Portal_News.resultCur_NewsList_individual
 * as swipeable pages, one page per list index. onCreate reads the opening article's extras, sets
 * the page count and jumps to the starting index, or to the saved index after recreation. For each
 * page it builds, the inner adapter copies that item into the activity's string fields and points
 * the activity's view fields at the new page. It then fills the text, loads the article site into
 * the page's WebView, requests related news, starts a native ad, chooses the logo and image, and
 * wires the share, web and related-news taps. Methods that use the view fields, such as showImages
 * and load_url, act on whichever page was inflated last, so they must run after the lookups in
 * instantiateItem.
 */
package quarania.com.sanchar.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import retrofit2.Response;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.TestModel.NewsModelNew;
import quarania.com.sanchar.adapter.Adapter_RelatedNews;
import quarania.com.sanchar.model.NewsList;
import quarania.com.sanchar.retrofit_main.AdClient;
import quarania.com.sanchar.retrofit_main.ApiInterface;
import quarania.com.sanchar.utils.AppConstant;
import quarania.com.sanchar.utils.ConnectonDetector;
import quarania.com.sanchar.utils.GridSpacingItemDecorator;

/**
 * Hosts the pager; each page is a complete article view built from the shared list, not from the
 * extras alone.
 */
public class NewsDetailSwipeable_portal extends AppCompatActivity {

/**
 * The activity used as a Context for the list layout manager, the native ad, the ad layout
 * inflater and the related-news adapter.
 */
Context con=this;
    /**
     * Values of the current article. updateDataNew overwrites them for every page built, so after
     * a swipe they describe the most recently built page. That can be a pre-built neighbour rather
     * than the visible page.
     */
    String newsTitle;
    String newsDesc;
    String author;
    String source;
    String time;
    String newsUrl;
    String newsImageUrl;
    String logoUrl;
    String titleBar;
    String img_url;
    WebView webView;
    String articleLik;
    /**
     * Starting page index taken from the NEWS_POSITION extra. It is static, so every instance of
     * this activity shares it.
     */
    private static int NEWS_POSITION;
    /**
     * View references, rebound to the new page's views each time instantiateItem runs.
     */
    TextView title, details, tvDate, tvTime, textViewLableSambandhitSamaachar;
    ImageView newsImage,newsPortal;
    FloatingActionButton facebook, twitter;
    String newsPortalUrl;
    ConnectonDetector connectonDetector;
    RecyclerView recyclerViewModel;
    LinearLayoutManager linearLayoutManager;
    LinearLayout linearLayoutRelatedNews;
    Toolbar toolbar;
    /**
     * Replaced by the news list of each related-news response. Each page keeps its own copy in a
     * separate list.
     */
    List<News> newsListRelatedTemp=new ArrayList<>();
    NewsList newsList;
    /**
     * Read once when the activity object is created, so a later change to TOTAL_NEWS_SIZE does not
     * move this limit.
     */
    private final int MAX_PAGES = FragmentNews_Portal_News.TOTAL_NEWS_SIZE;
    /**
     * Page count reported by the adapter. It starts at 1, is widened in onCreate and is restored
     * from saved state.
     */
    private int   num_pages = 1;

    InterstitialAd mGoogle_InterstitialAd;
    private  AdView adView;
    private NativeAd nativeAd;
    LinearLayout viewInWeb,adViewContainer;
/**
 * Set from NEWS_POSITION here; updateDataNew later sets it to the built page's index minus one,
 * floored at 0.
 */
int currentPos=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_details_swipeable);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The activity must be started with extras. Every value below is read by key and cast, and
        // NEWS_POSITION is unboxed to int, so a missing NEWS_POSITION extra throws.
        Bundle bundle = getIntent().getExtras();
        newsTitle = (String) bundle.get("ARTICLETITLE");
        newsDesc = (String) bundle.get("ARTICLEDETAIL");
        titleBar = (String) bundle.get("TITLE");
        author = (String) bundle.get("ARTICLEAUTHOR");
        source = (String) bundle.get("ARTICLESOURCE");
        time = (String) bundle.get("TIME");
        newsUrl = (String) bundle.get("ARTICLE_LINK");
        newsImageUrl = (String) bundle.get("NEWSIMAGE");
        logoUrl = (String) bundle.get("LOGO_LINK");
        NEWS_POSITION = (int) bundle.get("NEWS_POSITION");
        newsPortalUrl = (String) bundle.get("NEWS_PORTAL_URL");

        // Copy of the starting position kept in an instance field.
        currentPos=NEWS_POSITION;
        toolbar.setVisibility(View.GONE);

        ViewPagerParallax pager = (ViewPagerParallax) findViewById(R.id.pager);
        pager.set_max_pages(MAX_PAGES);
        pager.setAdapter(new my_adapter());
        // MAX_PAGES was copied from TOTAL_NEWS_SIZE, so this normally equals the list size. For
        // example, 20 items give 20 pages.
        num_pages = Math.min(FragmentNews_Portal_News.TOTAL_NEWS_SIZE, MAX_PAGES);

        // The adapter was attached while num_pages was still 1. The pager must be told the new
        // count before setCurrentItem, or the starting index would be clamped to page 0.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(NEWS_POSITION);

        // After recreation, the saved count and page replace the extras' position, and the jump is
        // made without animation.
        if (savedInstanceState != null) {
            num_pages = savedInstanceState.getInt("num_pages");
            pager.getAdapter().notifyDataSetChanged();
            pager.setCurrentItem(savedInstanceState.getInt("current_page"), false);
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("num_pages", num_pages);
        outState.putInt("current_page", ((ViewPagerParallax) findViewById(R.id.pager)).getCurrentItem());
    }


    /**
     * Shares the title and link as plain text, aimed at the first resolved activity whose package
     * name starts with com.facebook.katana.
     */
    public void postOnWallFacebook(String title, String siteLink) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + siteLink);

        final PackageManager pm = getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which
        // startActivity needs.
        final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        int flag = 0;
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.packageName).startsWith("com.facebook.katana")) {
                // Setting the class makes the intent explicit, so no chooser is shown.
                shareIntent.setClassName(app.activityInfo.packageName, app.activityInfo.name);
                flag = 1;
                break;
            }
        }
        // share only when the Facebook app can handle the intent
        if (flag == 1) {

            this.startActivity(shareIntent);
        }
    }


    /**
     * Matches the portal domain exactly and case-sensitively to a bundled logo. Any other value
     * falls back to downloading logoUrl with the launcher icon as placeholder. Every logo is
     * resized to 150 by 50. A null portalName makes the string switch throw. The images go into
     * newsPortal and newsImage, which belong to the page inflated last.
     */
    public void showImages(String portalName){
        switch ( portalName )
        {
            case "swasthyakhabar.com":
                Picasso.get().load(R.mipmap.swasthyakhabar).resize(150,50).into(newsPortal);
                break;
            case "baahrakhari.com":
                Picasso.get().load(R.mipmap.baahrakhari).resize(150,50).into(newsPortal);
                break;
            case "ratopati.com":
                Picasso.get().load(R.mipmap.ratopati).resize(150,50).into(newsPortal);
                break;
            case "onlinekhabar.com":
                Picasso.get().load(R.mipmap.onlinekhabar).resize(150,50).into(newsPortal);
                break;
            case "nepallive.com":
                Picasso.get().load(R.mipmap.nepallive).resize(150,50).into(newsPortal);

                break;
            case "saralpatrika.com":
                Picasso.get().load(R.mipmap.saralpatrika).resize(150,50).into(newsPortal);

                break;
            case "athaiprahar.com":
                Picasso.get().load(R.mipmap.athaiprahar).resize(150,50).into(newsPortal);

                break;
            case "gaunsahar.com":
                Picasso.get().load(R.mipmap.gaunsahar).resize(150,50).into(newsPortal);

                break;
            case "deshsanchar.com":
                Picasso.get().load(R.mipmap.deshsanchar).resize(150,50).into(newsPortal);
                break;
            case "janatapostdaily.com":
                Picasso.get().load(R.mipmap.janatapostdaily).resize(150,50).into(newsPortal);

                break;
            case "nagariknews.com":
                Picasso.get().load(R.mipmap.nagariknews).resize(150,50).into(newsPortal);
                break;
            case "newsabhiyan.com":
                Picasso.get().load(R.mipmap.newsabhiyan).resize(150,50).into(newsPortal);

                break;
            case "livingwithict.com":
                Picasso.get().load(R.mipmap.livingwithict).resize(150,50).into(newsPortal);
                break;
            case "nepalkhabar.com":
                Picasso.get().load(R.mipmap.nepalkhabar).resize(150,50).into(newsPortal);
                break;
            case "ujyaaloonline.com":
                Picasso.get().load(R.mipmap.ujyaaloonline).resize(150,50).into(newsPortal);
                break;
            default :
                // logoUrl here is the value updateDataNew copied from the same list item.
                Picasso.get().load(logoUrl).placeholder(R.mipmap.ic_launcher).resize(150,50).into(newsPortal);
                break;
        }


        // Empty strings are swapped for the placeholder "www". equals would throw on null, so
        // img_url and logoUrl must be non-null here.
        if(img_url.equals(""))
            img_url="www";
        if(logoUrl.equals(""))
            logoUrl="www";
        // An item with no image link hides the article image. Otherwise Picasso's fit() waits
        // until the view has been measured and scales the image to its bounds.
        if(newsImageUrl.equals("")) {
            img_url = "www";
            newsImage.setVisibility(View.GONE);
        }
        else  Picasso.get().load(newsImageUrl).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);

    }

    /**
     * Hides only the article image; the portal logo is left as it is.
     */
    public void hideImages(){
        newsImage.setVisibility(View.GONE);


    }

    /**
     * Sends the title and link through the system chooser with the title as subject. It does not
     * target any particular app.
     */
    public void postOnWallTwitter(String title, String siteLink) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + siteLink);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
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
        int id = item.getItemId();

        // The up arrow behaves like Back. The item is then still passed to the superclass, and its
        // result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reports num_pages pages. Each page is a freshly inflated view that is added to the container
     * and also serves as its own key object.
     */
    private class my_adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return num_pages;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are not cached: a removed page is rebuilt from scratch by instantiateItem when
            // it returns.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final View page;
            // Inflated without a parent; it is attached to the container only at the end of
            // instantiateItem.
            page = getLayoutInflater().inflate(R.layout.page, null);

            title = (TextView) page.findViewById(R.id.newsDetailsTitle);
            details = (TextView) page.findViewById(R.id.newsDetailDescription);
            tvDate = (TextView) page.findViewById(R.id.textViewNewsda);
            tvTime = (TextView) page.findViewById(R.id.textViewNewsDtlTime);
            newsPortal=(ImageView) page.findViewById(R.id.imageView_NewsDtlPortal);
            facebook = (FloatingActionButton) page.findViewById(R.id.facebook);
            twitter = (FloatingActionButton) page.findViewById(R.id.twitter);
            viewInWeb = (LinearLayout) page.findViewById(R.id.viewInweb);
            newsImage = (ImageView) page.findViewById(R.id.imageViewNewsImage);
            webView=(WebView) page.findViewById(R.id.web_view);

            recyclerViewModel = (RecyclerView) page.findViewById(R.id.relatedNewsList);

             linearLayoutRelatedNews=(LinearLayout)page.findViewById(R.id.relatedNews);
            textViewLableSambandhitSamaachar=(TextView)page.findViewById(R.id.textViewLableSambandhitSamaachar);
            // The "related news" label stays hidden until a related-news response arrives for this
            // page.
            textViewLableSambandhitSamaachar.setVisibility(View.GONE);

            linearLayoutManager = new LinearLayoutManager(con);
            recyclerViewModel.setHasFixedSize(true);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewModel.setLayoutManager(linearLayoutManager);

            recyclerViewModel.setNestedScrollingEnabled(false);
            // Added on a list created for this page only, so the decoration is applied once per
            // list.
            recyclerViewModel.addItemDecoration(new GridSpacingItemDecorator(1, 5, true));

         // Must run before the setText calls below, which read the fields it fills.
         updateDataNew(position);
            // This page's related news and source; the fields move on as neighbours are built.
            final List<News> related = new ArrayList<>();
            final String pageSource = source;

            try{
                // the related-news id follows "related=" in the link
                String url=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getRelatedNews();
                // For a link ending in "a=1&related=42", the split gives ["a=1&", "42"] and the id
                // is "42". A link without "related=" gives one element, and split[1] throws. A
                // null link throws NullPointerException. Both are caught, no request is sent and
                // the label stays hidden.
                String[] split = url.split("related=");
                String id_related = split[1];
                loadRelatedNews(FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSource(),id_related,recyclerViewModel,textViewLableSambandhitSamaachar,related);

            }catch(IndexOutOfBoundsException e){
                e.printStackTrace();
            }  catch (NullPointerException e){
                e.printStackTrace();
            }


            // tvTime receives author, which updateDataNew filled from getDate(). tvDate receives
            // time from getTime().
            tvDate.setText(time);
            tvTime.setText(author);
            title.setText(newsTitle);
            details.setText(newsDesc);
            // img_url gets the source before showImages checks it for empty.
            img_url = source;



            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsDetailSwipeable_portal.this);
            // Defaults to false when the preference was never saved.
            boolean data_Image = sharedPreferences.getBoolean("SET_NEWS_IMAGE_ON_DATA", false);

           // Works only because webView was just pointed at this page's WebView above.
           load_url(FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite());

            // Every page built starts a new ad request and replaces the nativeAd field.
            showNativeAd();


         // When isConnectedToData() reports true, the images load only if the preference allows
         // them. Otherwise the images always load.
         if (new ConnectonDetector(NewsDetailSwipeable_portal.this).isConnectedToData()) {
         if(data_Image)
            showImages(FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSource());
         else  hideImages();
           }else{showImages(FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSource());}



            // Both share handlers read the list by the captured page position at click time, not
            // from the activity fields, which may since belong to another page.
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postOnWallFacebook(FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle(), FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite());
                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("Swipabletwi",FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle());

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle() + "\n" +FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite());
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });
            // Opens the article link in WebView_News, with an empty ad id and the article title.
            viewInWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("swipableweb",FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite());
                    Intent intent=new Intent(NewsDetailSwipeable_portal.this,WebView_News.class);
                    intent.putExtra("follow_link",FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite());
                    intent.putExtra("ad_id","");
                    intent.putExtra("NEWS_TITLE",FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle());
                    startActivity(intent);

                }
            });

            // Reports true only on a single tap, so a drag or scroll over the related list does
            // not open an article.
            GestureDetector mGestureDetector = new GestureDetector(NewsDetailSwipeable_portal.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
            recyclerViewModel.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                    // Finds the related-news row under the touch, if any.
                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                    if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                        // This position is the tapped row's index in the related list. It shadows
                        // the page's position.
                        int position = recyclerView.getChildPosition(child);

                        try {
                        Intent intent = new Intent(NewsDetailSwipeable_portal.this, NewsDetails_RelatedNews.class);
                        // The extras use the same keys onCreate reads, so NewsDetails_RelatedNews
                        // receives the same shape of data. ARTICLEAUTHOR gets the date value, as
                        // in updateDataNew.
                        intent.putExtra("ARTICLETITLE", related.get(position).getTitle());
                        intent.putExtra("ARTICLEDETAIL", related.get(position).getDescription());
                        intent.putExtra("ARTICLEAUTHOR", related.get(position).getDate());
                        intent.putExtra("ARTICLESOURCE", pageSource);
                        intent.putExtra("ARTICLE_LINK", related.get(position).getSite());
                        intent.putExtra("TITLE", "संचार");
                        intent.putExtra("TIME", related.get(position).getTime());
                        intent.putExtra("NEWSIMAGE",related.get(position).getImgLink());
                        intent.putExtra("LOGO_LINK",NavActivity.LOGO_LINK);
                        // Here NEWS_POSITION is the index within the related list, not within the
                        // main list.
                        intent.putExtra("NEWS_POSITION",position);
                        intent.putExtra("NEWS_PORTAL_URL",NavActivity.newsUrl);
                        intent.putExtra("NEWS_AD_ID",NavActivity.NEWSPORTAL_NEWS_ID);

                       startActivity(intent);
                        }catch(IndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                        // Returning true intercepts the tap, so the list itself does not handle it
                        // as well.
                        return true;

                    }
                    return false;
                }


                @Override
                public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean b) {
                }

            });


            container.addView(page);
            return page;

        }
        /**
         * Creates and loads a native ad with the portal placement id. Loading is asynchronous, and
         * the view is built in onAdLoaded.
         */
        private void showNativeAd() {
            nativeAd = new NativeAd(con, NavActivity.NEWSPORTAL_NEWS_ID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e("SwipableDetails",adError.getErrorMessage());

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A later page build replaces nativeAd, so callbacks from an older ad object
                    // are ignored here.
                    if (ad != nativeAd) {
                        return;
                    }

                    // The container is looked up on the activity, not the page. The newest
                    // loaded ad replaces the one shown before.
                    FrameLayout adContainer = (FrameLayout) findViewById(R.id.MainContainer);
                    // The container is passed only for layout parameters; attachToRoot is false,
                    // and the view is added after the container is cleared.
                    LinearLayout adView = (LinearLayout) LayoutInflater.from(con).inflate(R.layout.ad_unit, adContainer, false);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    // INVISIBLE keeps the button's space in the layout when the ad has no call to
                    // action.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    AdChoicesView adChoicesView = new AdChoicesView(con, nativeAd, true);
                    // Inserted at index 0, so the AdChoices view comes first in the ad layout.
                    adView.addView(adChoicesView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button are registered as clickable.
                    nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
            nativeAd.loadAd();
        }


        /**
         * Copies one list item into the activity's string fields. For example, position 0 gives
         * currentPos 0, and position 5 gives currentPos 4.
         */
        private void updateDataNew(int position) {



            newsTitle = FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTitle();
            newsDesc=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getDescription();
            author=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getDate();
            source=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSource();
            time=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getTime();
            newsUrl=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getSite();
            newsImageUrl=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getImgLink();
            logoUrl=FragmentNews_Portal_News.resultCur_NewsList_individual.get(position).getLogoLink();
            Log.e("NewsDetail_Portal",newsTitle+"desc "+newsDesc+author+source+time+newsUrl);

            currentPos=position-1;
            if(currentPos<0){
                currentPos=0;
            }


        }
        /**
         * relatedId is the id parsed from the "related=" link.
         */
        private void loadRelatedNews(String source, String relatedId, final RecyclerView list, final TextView label, final List<News> related) {

            Log.e("related_list",source+" "+relatedId);

            ApiInterface api = AdClient.getClient(ApiInterface.class, AppConstant.USER_NAME, AppConstant.PASSWORD);
            Call<NewsModelNew> newsListCall = api.getRelatedNews(source,relatedId);
            newsListCall.enqueue(new retrofit2.Callback<NewsModelNew>() {
                @Override
                public void onResponse(Call<NewsModelNew> call, Response<NewsModelNew> response) {
                    if (response != null) {
                        try {

                            // The field switches to the response list; the requesting page shows
                            // a copy of it.
                            newsListRelatedTemp = response.body().getNews();
                            // The label is shown before the null check, so a body whose news list
                            // is null leaves the label visible with no adapter set.
                            label.setVisibility(View.VISIBLE);

                            if (newsListRelatedTemp != null) {

                                // The page's list is updated in place, so the touch listener
                                // holding the same list resolves indexes against what the adapter
                                // shows.
                                related.clear();
                                related.addAll(newsListRelatedTemp);
                                Adapter_RelatedNews newsAdapter = new Adapter_RelatedNews(related, con);
                                list.setAdapter(newsAdapter);

                            } else {
                                Log.e("NewsDetailsSwipeable", " News Data error ");
                            }
                        }catch(NullPointerException e){
                            e.printStackTrace();
                            label.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onFailure(Call<NewsModelNew> call, Throwable t) {
                    // On a network failure the label is hidden and the list stays empty.
                    label.setVisibility(View.GONE);

                }
            });


        }
    }




    @Override
    protected void onDestroy() {
        // adView is destroyed only if it was assigned, and before super.onDestroy.
        if(adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Sets up the page's WebView (scrollbars, JavaScript, automatic images, the MyBrowser client)
     * and loads the link with a Referer header.
     */
    public void load_url(String link){
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer","http://android.newsapp.example/");
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The extra header applies only to this first load. Links followed later go through
        // MyBrowser's plain loadUrl without it.
        webView.loadUrl(link, extraHeaders);

    }


    /**
     * Returning true after loading the URL in the same view keeps every followed link inside the
     * page's WebView instead of handing it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }


    }
