/*
 * Binds a list of News items into a RecyclerView whose rows repeat a six-position pattern of small
 * cards, grid cards and one large card. getItemViewType picks the type from the position alone,
 * onCreateViewHolder inflates the matching card and holder, and onBindViewHolder fills text and
 * image from the News at that position. Large cards can also carry an ad chosen from the static ad
 * list on SplashScreen: either a custom image ad that opens its link in a browser, or an Audience
 * Network native ad loaded on demand. Tapping any card opens NewsDetail_SwipeAble with the item's
 * fields passed as Intent extras. The three holders are inner classes, so they read the adapter's
 * list and context directly.
 */
package quarania.com.sanchar.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import quarania.com.sanchar.R;
import quarania.com.sanchar.SplashScreen;
import quarania.com.sanchar.TestModel.News;
import quarania.com.sanchar.news.NewsDetail_SwipeAble;

/**
 * The adapter keeps a reference to the caller's list, not a copy, so changes to that list show up
 * only after the caller notifies the adapter.
 */
public class NewsAdapter_Dynamic extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; DOUBLE_VIEW_TYPE is served by LargeViewHolder with the grid card layout.
     */
    private static final int SMALL_VIEW_TYPE = 1;
    private static final int LARGE_VIEW_TYPE = 2;
    private static final int DOUBLE_VIEW_TYPE = 3;
    /**
     * Each adapter, with its holders, keeps the list and context it was made with.
     */
    private List<News> newsList;
    /**
     * Used for inflating, resource lookups, image loading and starting activities, so it must be
     * able to start an Activity from the holders' click handlers.
     */
    private Context context;
    private LayoutInflater mInflater;
    private NativeAd mAd = null;

    private NativeAdsManager mAds;

    /**
     * The Facebook SDK is initialised here, once per adapter instance, before any holder builds a
     * NativeAd.
     */
    public NewsAdapter_Dynamic(List<News> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
        FacebookSdk.sdkInitialize(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View layoutView;

        // The inflater is fetched again on every call; only the inflater obtained on the latest
        // call is kept in the field.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A viewType outside the three codes leaves holder null. getItemViewType only ever returns
        // these three.
        switch (viewType) {

            case SMALL_VIEW_TYPE:
                View smallTextView = mInflater.inflate(R.layout.cardview_news_new, parent, false);
                holder = new SmallViewHolder(smallTextView);
                break;
            case LARGE_VIEW_TYPE:
                View largeTextView = mInflater.inflate(R.layout.cardview_single_large, parent, false);
                holder = new Single_Large_ViewHolder(largeTextView);
                break;

            case DOUBLE_VIEW_TYPE:
                View doubleTextView = mInflater.inflate(R.layout.cardview_grid_news, parent, false);
                holder = new LargeViewHolder(doubleTextView);
                break;

        }
        // Each layout is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return holder;
    }

    /**
     * The holder's class is decided by getItemViewType for the same position, so each cast in the
     * switch matches the holder onCreateViewHolder built for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The News item is read before the switch, so a position outside the list fails here for
        // every view type.
        News temp = newsList.get(position);
        switch (getItemViewType(position)){
            case SMALL_VIEW_TYPE:
                SmallViewHolder smallViewHolder = (SmallViewHolder) holder;
                smallViewHolder.title.setText(temp.getTitle());

                smallViewHolder.desc.setText(temp.getDescription());
                smallViewHolder.source.setText(temp.getSource());
                smallViewHolder.time.setText(temp.getTime());
                // An empty image link collapses the thumbnail; the link argument is not used when
                // the first argument is false.
                if(temp.getImgLink().equals("")){
                    //set gone image here
                    smallViewHolder.setVisibility(false, context, "www");
                } else {
                    //show image
                    smallViewHolder.setVisibility(true, context, temp.getImgLink());
                }
                break;
            case LARGE_VIEW_TYPE:
                // The ad list is static state read from the splash screen. When it is null or
                // empty, large rows render without ads.
                if(SplashScreen.list_News_Ad != null && !SplashScreen.list_News_Ad.isEmpty()){//check if advertisements are loaded
                    try{
                        // The list is checked non-empty just above, so list_size_ad is at least 1
                        // here.
                        int list_size_ad = SplashScreen.list_News_Ad.size();
                        // One large row falls in each block of six, so ads rotate by block number.
                        // With 3 ads, position 5 uses index 0, position 11 uses (11/6)%3 = 1,
                        // position 17 uses 2 and position 23 wraps back to 0.
                        int ad_index = (position / 6) % list_size_ad;
                        Single_Large_ViewHolder largeViewHolder = (Single_Large_ViewHolder) holder;
                        largeViewHolder.title.setText(temp.getTitle());
                        largeViewHolder.desc.setText(temp.getDescription());
                        largeViewHolder.source.setText(temp.getSource());
                        largeViewHolder.time.setText(temp.getTime());

                        if(temp.getImgLink().equals("")){
                            //set gone image here
                            largeViewHolder.setVisibility(false, context, "www");
                        } else {
                            //show image
                            largeViewHolder.setVisibility(true, context, temp.getImgLink());
                        }
                        //check if advertisement is an audience network
                        if (SplashScreen.list_News_Ad.get(ad_index).getAdType().equals("aud_network")) {
                            // The first argument false switches the holder to Audience Network
                            // mode, which hides the custom-ad container and requests a native ad;
                            // the image and launch URL arguments are not used in that mode.
                            largeViewHolder.setAdVisibility(false, context, "http://news-app.example/uploads/advertise/131409887819.jpeg", "", false);
                        }
                        //check if advertisement is a custom ad
                        else if(SplashScreen.list_News_Ad.get(ad_index).getAdType().equals("custom_ad")) {
                            // For a custom ad the ad id is passed as the image to load and the ad
                            // URL as the page opened on tap; the last argument false keeps the
                            // container sized to show it.
                            largeViewHolder.setAdVisibility(true, context, SplashScreen.list_News_Ad.get(ad_index).getAdId(), SplashScreen.list_News_Ad.get(ad_index).getAdUrl(), false);
                        }
                        else {
                            //unknown ad type: hide the ad
                            largeViewHolder.setAdVisibility(true, context, "www", "www", true);
                        }
                    } catch (ArithmeticException e){
                        // Only ArithmeticException is caught; any other exception from this block
                        // propagates.
                        e.printStackTrace();
                    }
                } else {
                    //show news images without ads
                    Single_Large_ViewHolder largeViewHolder = (Single_Large_ViewHolder) holder;
                    // Same binding as the ad branch above, without the ad lookup.
                    largeViewHolder.title.setText(temp.getTitle());
                    largeViewHolder.desc.setText(temp.getDescription());
                    largeViewHolder.source.setText(temp.getSource());
                    largeViewHolder.time.setText(temp.getTime());
                    if(temp.getImgLink().equals("")){
                        //set gone image here
                        largeViewHolder.setVisibility(false, context, "www");
                    } else {
                        //show image
                        largeViewHolder.setVisibility(true, context, temp.getImgLink());
                    }
                    // The last argument true sizes the custom-ad container to 0x0 and the
                    // native-ad layout is also set to 0x0, so neither ad takes space.
                    largeViewHolder.setAdVisibility(true, context, "nn", "", true);
                }
                break;
            case DOUBLE_VIEW_TYPE:
                // Grid cards clear the source text and always call setVisibility, which in
                // LargeViewHolder shows the image whatever the flag is.
                LargeViewHolder gridViewHolder = (LargeViewHolder) holder;
                gridViewHolder.title.setText(temp.getTitle());
                gridViewHolder.desc.setText(temp.getDescription());
                gridViewHolder.source.setText("");
                gridViewHolder.time.setText(temp.getTime());
                if(temp.getImgLink().equals("")){
                    //set gone image here
                    gridViewHolder.setVisibility(false, context, "www");
                } else {
                    //show image
                    gridViewHolder.setVisibility(true, context, temp.getImgLink());
                }
                break;
        }
    }

    /**
     * Maps position % 6 to a type: remainders 0, 1 and 4 give small cards, 2 and 3 give grid
     * cards, 5 gives the large card. For example position 14 gives 2 (grid) and position 17 gives
     * 5 (large).
     */
    @Override
    public int getItemViewType(int position) {

        int viewType;
        switch (position % 6) {

            case 2:
                viewType = DOUBLE_VIEW_TYPE;
                break;
            case 3:
                viewType = DOUBLE_VIEW_TYPE;
                break;
            case 5:
                viewType = LARGE_VIEW_TYPE;
                break;
            default:
                viewType = SMALL_VIEW_TYPE;
                break;
        }
        return viewType;
    }

    /**
     * Row count equals the list size; no extra rows are inserted for ads, which live inside large
     * cards.
     */
    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Holder for small cards. The card view is the only view given this holder as click listener.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        protected TextView date;
        protected TextView title;
        protected TextView desc;
        protected TextView source;
        protected TextView time;
        protected CardView cardView;
        protected ImageView newsImage;

        public SmallViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);
            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
            // The card must exist in the layout or this throws, since the listener is set at
            // construction.
            cardView.setOnClickListener(this);
        }

        /**
         * isVisible false hides the image and shrinks it to 0x0 so the text takes its space; true
         * shows it at imageSize square, resized to 400x400. The image's parent must be a
         * RelativeLayout for this cast.
         */
        public void setVisibility(boolean isVisible, Context context, String imageLink){

            RelativeLayout.LayoutParams paramsIMAGE = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            if (isVisible) {
                paramsIMAGE.height = (int) context.getResources().getDimension(R.dimen.imageSize);
                paramsIMAGE.width = (int)  context.getResources().getDimension(R.dimen.imageSize);
                newsImage.setVisibility(View.VISIBLE);
                // Picasso loads asynchronously, showing the launcher icon until the image arrives,
                // and decodes it to 400x400 pixels whatever the view size.
                Picasso.get().load(imageLink).placeholder(R.mipmap.ic_launcher).resize(400, 400).into(newsImage);
            } else {
                newsImage.setVisibility(View.GONE);
                paramsIMAGE.height = 0;
                paramsIMAGE.width = 0;
            }
            newsImage.setLayoutParams(paramsIMAGE);
        }

        /**
         * Shared by all three holders in the same form: builds the detail Intent from the tapped
         * item.
         */
        @Override
        public void onClick(View v) {
            // getAdapterPosition is NO_POSITION (-1) when the item has no current adapter
            // position, as while the list updates; such a tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The item is looked up by the holder's current adapter position, so a tap after the
            // list shifts still opens the item now shown in that row.
            News temp = newsList.get(getAdapterPosition());
            Intent in;

            // Only taps on the card view launch the detail screen; this check guards against the
            // listener being attached elsewhere.
            if (v.getId() == this.cardView.getId()) {
                String titleTemp = temp.getTitle();
                String articleDate = temp.getDate();
                String article_Link = temp.getSite();
                String article_Detail = temp.getDescription();
                String articleSource = temp.getSource();
                String time = temp.getTime();
                String newsImageDetail = temp.getImgLink();
                in = new Intent(context, NewsDetail_SwipeAble.class);
                in.putExtra("ARTICLETITLE", titleTemp);
                in.putExtra("ARTICLEDETAIL", article_Detail);
                // The ARTICLEAUTHOR key carries the item's date, not an author field.
                in.putExtra("ARTICLEAUTHOR", articleDate);
                in.putExtra("ARTICLESOURCE", articleSource);
                in.putExtra("ARTICLE_LINK", article_Link);
                // TITLE is the same fixed string for every item.
                in.putExtra("TITLE", "समाचार");
                in.putExtra("TIME", time);
                in.putExtra("NEWSIMAGE", newsImageDetail);
                in.putExtra("LOGO_LINK", temp.getLogoLink());

                // NEWS_POSITION is the adapter position, which matches the index into newsList
                // read above.
                in.putExtra("NEWS_POSITION", getAdapterPosition());

                // Started from the adapter's context; this needs an Activity context, or the
                // Intent would need a new-task flag.
                context.startActivity(in);
            }
        }
    }

    /**
     * Holder for the large card, which besides the news views holds two ad containers:
     * relativeLayout_Ad for custom image ads and linearLayout_Ad for Audience Network native ads.
     * setAdVisibility sizes one or both to 0x0.
     */
    class Single_Large_ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        protected TextView date;
        protected TextView title;
        protected TextView desc;
        protected TextView source;
        protected TextView time;
        protected CardView cardView;
        protected ImageView newsImage;
        /**
         * Target of the custom ad image; setAdVisibility replaces its click listener on every
         * bind.
         */
        ImageView imageView_Custom_ad;

        RelativeLayout relativeLayout_Ad;
        LinearLayout linearLayout_Ad;
        private MediaView mAdMedia;
        private TextView mAdTitle;
        private TextView mAdBody;
        private TextView mAdSocialContext;
        private Button mAdCallToAction;
        private AdIconView mAdIcon;

        /**
         * All ad views are looked up once here so each rebind reuses them.
         */
        public Single_Large_ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);
            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
            //Audience Network ad view
            relativeLayout_Ad = (RelativeLayout) view.findViewById(R.id.relative_ad);
            // The layout must include both ad containers, since setAdVisibility reads their layout
            // params without a null check.
            linearLayout_Ad = (LinearLayout) view.findViewById(R.id.linear_layout_ad_unit);
            cardView.setOnClickListener(this);

            //image for custom ad
            imageView_Custom_ad = (ImageView) view.findViewById(R.id.imageView_Custom_ad);


            //audience network views
            mAdMedia = (MediaView) view.findViewById(R.id.native_ad_media);
            // Views filled from a loaded NativeAd in onAdLoaded; the title and call-to-action
            // button become the clickable views.
            mAdTitle = (TextView) view.findViewById(R.id.native_ad_title);
            mAdBody = (TextView) view.findViewById(R.id.native_ad_body);
            mAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
            mAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
            mAdIcon = (AdIconView) view.findViewById(R.id.native_ad_icon);
        }

        /**
         * Like the small holder, but the image takes the full width at the imagesize_large height
         * and Picasso fits it to the view rather than resizing to fixed pixels.
         */
        public void setVisibility(boolean isVisible, Context context, String imageLink){

            RelativeLayout.LayoutParams paramsIMAGE = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            if (isVisible) {
                paramsIMAGE.height = (int) context.getResources().getDimension(R.dimen.imagesize_large);
                paramsIMAGE.width = ViewGroup.LayoutParams.MATCH_PARENT;
                newsImage.setVisibility(View.VISIBLE);
                // fit() waits until the view is measured, which depends on the layout params set
                // just below.
                Picasso.get().load(imageLink).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);
            } else {
                newsImage.setVisibility(View.GONE);
                paramsIMAGE.height = 0;
                paramsIMAGE.width = 0;
            }
            newsImage.setLayoutParams(paramsIMAGE);
        }

        /**
         * AD true selects custom-ad mode and AD false Audience Network mode; gone only matters in
         * custom-ad mode, where true collapses the custom container too. Both containers sit in a
         * FrameLayout, as the casts require.
         */
        public void setAdVisibility(boolean AD, final Context context, final String imageTitle, final String launchUrl, boolean gone){
            final FrameLayout.LayoutParams paramRelativeLayout = (FrameLayout.LayoutParams) relativeLayout_Ad.getLayoutParams();
            final FrameLayout.LayoutParams paramsLinearLayout = (FrameLayout.LayoutParams) linearLayout_Ad.getLayoutParams();
            // In custom-ad mode the native-ad layout is always collapsed, and the image load and
            // click listener run even when gone is true.
            if(AD) {
                if(gone){
                    //hide height
                    paramRelativeLayout.height = 0;
                    paramRelativeLayout.width = 0;
                } else {
                    //show height
                    paramRelativeLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    paramRelativeLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                paramsLinearLayout.height = 0;
                paramsLinearLayout.width =  0;
                // Glide loads imageTitle as the image source into the custom ad view.
                Glide.with(context).load(imageTitle).into(imageView_Custom_ad);
                // The listener captures launchUrl, so each rebind overwrites it with the current
                // ad's URL; the tap hands the URL to any app that can view it.
                imageView_Custom_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(launchUrl));
                        context.startActivity(browserIntent);
                    }
                });
            } else {
                //hide Ad Image
                paramRelativeLayout.height = 0;
                // Native mode starts with the custom container collapsed and the native layout
                // sized to wrap its content until the load completes.
                paramRelativeLayout.width =  0;

                paramsLinearLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                paramsLinearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;

                // A new NativeAd is created and loaded on every bind in this mode, using the
                // placement id held statically on SplashScreen.
                final NativeAd nativeAd = new NativeAd(context, SplashScreen.native_ad_Id);
                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Ad error callback
                        Log.e("Adapter_Ad_Error", error.getErrorMessage());
                        // On a load error both ad containers are sized to 0x0 so the card shows
                        // only the news.
                        paramRelativeLayout.height = 0;
                        paramRelativeLayout.width =  0;
                        paramsLinearLayout.height = 0;
                        paramsLinearLayout.width =  0;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                        if (ad != nativeAd) {
                            // The listener ignores callbacks for any ad other than the one it was
                            // created for.
                            return;
                        }
                        // These params are the same objects applied at the end of setAdVisibility,
                        // so these changes edit the params the containers already hold.
                        paramRelativeLayout.height = 0;
                        paramRelativeLayout.width =  0;
                        paramsLinearLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        paramsLinearLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Render Native Ad into UI
                            mAdTitle.setText(nativeAd.getAdvertiserName());
                            mAdBody.setText(nativeAd.getAdBodyText());


                            mAdSocialContext.setText(nativeAd.getAdSocialContext());
                            // The call-to-action button stays in the layout but is invisible when
                            // the ad has no call to action; its text is set either way.
                            mAdCallToAction.setVisibility(
                                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            mAdCallToAction.setText(nativeAd.getAdCallToAction());

                            // Create a list of clickable view
                            List<View> clickableViews = new ArrayList<>();
                            // Only the title and the call-to-action button are registered as
                            // clickable.
                            clickableViews.add(mAdTitle);
                            clickableViews.add(mAdCallToAction);

                            // Registration binds the ad to the native layout and supplies the
                            // media and icon views the SDK fills itself.
                            nativeAd.registerViewForInteraction(linearLayout_Ad, mAdMedia, mAdIcon,clickableViews);
                    }

                    // Clicks, impressions and media downloads need no extra handling here.
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }
                });

                // Loading is asynchronous, so the method returns and applies the initial sizes
                // below before any callback runs.
                nativeAd.loadAd();
            }
            // Both param objects are applied in every mode so a recycled card drops whatever
            // sizing a previous bind left.
            relativeLayout_Ad.setLayoutParams(paramRelativeLayout);
            linearLayout_Ad.setLayoutParams(paramsLinearLayout);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the holder has no adapter position, as in the small holder.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            News temp = newsList.get(getAdapterPosition());
            Intent in;

            if (v.getId() == this.cardView.getId()) {
                String titleTemp = temp.getTitle();
                String articleDate = temp.getDate();
                String article_Link = temp.getSite();
                String article_Detail = temp.getDescription();
                String articleSource = temp.getSource();
                String time = temp.getTime();
                String newsImageDetail = temp.getImgLink();
                in = new Intent(context, NewsDetail_SwipeAble.class);
                in.putExtra("ARTICLETITLE", titleTemp);
                in.putExtra("ARTICLEDETAIL", article_Detail);
                in.putExtra("ARTICLEAUTHOR", articleDate);
                in.putExtra("ARTICLESOURCE", articleSource);
                in.putExtra("ARTICLE_LINK", article_Link);
                in.putExtra("TITLE", "समाचार");
                in.putExtra("TIME", time);
                in.putExtra("NEWSIMAGE", newsImageDetail);
                in.putExtra("LOGO_LINK", temp.getLogoLink());

                in.putExtra("NEWS_POSITION", getAdapterPosition());

                context.startActivity(in);
            }
        }
    }
    /**
     * Holder used for DOUBLE_VIEW_TYPE rows, built from the grid card layout.
     */
    class LargeViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener{
        protected TextView date;
        protected TextView title;
        protected TextView desc;
        protected TextView source;
        protected TextView time;
        protected CardView cardView;
        protected ImageView newsImage;

        /**
         * Same view ids as the other holders, so all three card layouts share these ids.
         */
        public LargeViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);
            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);

            cardView.setOnClickListener(this);
        }

        /**
         * Always shows the image at full width and the imagesize_125 height; isVisible is not
         * read, so an empty link is still passed to Picasso.
         */
        public void setVisibility(boolean isVisible, Context context, String imageLink){

            RelativeLayout.LayoutParams paramsIMAGE = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            paramsIMAGE.height = (int) context.getResources().getDimension(R.dimen.imagesize_125);
            paramsIMAGE.width = ViewGroup.LayoutParams.MATCH_PARENT;
            newsImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imageLink).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);

            newsImage.setLayoutParams(paramsIMAGE);
        }

        /**
         * Builds the same detail Intent as the other two holders for the tapped grid item.
         */
        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            News temp = newsList.get(getAdapterPosition());
            Intent in;

            if (v.getId() == this.cardView.getId()) {
                String titleTemp = temp.getTitle();
                String articleDate = temp.getDate();
                String article_Link = temp.getSite();
                String article_Detail = temp.getDescription();
                String articleSource = temp.getSource();
                String time = temp.getTime();
                String newsImageDetail = temp.getImgLink();
                in = new Intent(context, NewsDetail_SwipeAble.class);
                in.putExtra("ARTICLETITLE", titleTemp);
                in.putExtra("ARTICLEDETAIL", article_Detail);
                in.putExtra("ARTICLEAUTHOR", articleDate);
                in.putExtra("ARTICLESOURCE", articleSource);
                in.putExtra("ARTICLE_LINK", article_Link);
                in.putExtra("TITLE", "समाचार");
                in.putExtra("TIME", time);
                in.putExtra("NEWSIMAGE", newsImageDetail);
                in.putExtra("LOGO_LINK", temp.getLogoLink());

                in.putExtra("NEWS_POSITION", getAdapterPosition());

                context.startActivity(in);
            }
        }
    }
}
