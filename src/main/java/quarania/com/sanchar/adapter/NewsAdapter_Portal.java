/*
 * Binds a list of News items to RecyclerView cards in a block of six rows that repeats.
 * getItemViewType picks the card type from the position, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder fills the title, description and time, then passes
 * the image link to that holder's setVisibility, which sizes the image view and loads the image
 * with Picasso. The large card also carries a Facebook Audience Network native ad, requested on
 * every bind. The ad container's tag holds the card's current NativeAd, so a recycled card
 * destroys its old ad and a late load for a rebound card is dropped.
 */
package quarania.com.sanchar.adapter;

import android.content.Context;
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

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import quarania.com.sanchar.NavActivity;
import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;

public class NewsAdapter_Portal extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType; DOUBLE_VIEW_TYPE is served by LargeViewHolder and
     * LARGE_VIEW_TYPE by Single_Large_ViewHolder.
     */
    private static final int SMALL_VIEW_TYPE = 1;
    private static final int LARGE_VIEW_TYPE = 2;
    private static final int DOUBLE_VIEW_TYPE = 3;
    Context context;
    private List<News> newsList;
    /**
     * Fetched again from the context on each onCreateViewHolder call; onAdLoaded uses
     * LayoutInflater.from instead.
     */
    private LayoutInflater mInflater;

    /**
     * The list reference is stored as given, so later changes to it show only after the caller
     * notifies the adapter; the context is used for inflation, dimension lookups and ad creation.
     */
    public NewsAdapter_Portal(List<News> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each case returns the holder class that onBindViewHolder casts to for the same type, so
        // changing one side without the other throws a ClassCastException on bind.
        switch (viewType) {
            case LARGE_VIEW_TYPE:
                layoutView = mInflater.inflate(R.layout.cardview_single_large_portal, parent, false);
                return new Single_Large_ViewHolder(layoutView);


            case SMALL_VIEW_TYPE:
                layoutView = mInflater.inflate(R.layout.cardview_news_new, parent, false);
                return new SmallViewHolder(layoutView);

            case DOUBLE_VIEW_TYPE:
                layoutView = mInflater.inflate(R.layout.cardview_grid_news, parent, false);
                return new LargeViewHolder(layoutView);
        }

        // getItemViewType yields only the three types above, so this line is reached only for a
        // type the adapter never reports.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The position must be below newsList.size(), which getItemCount reports.
        News news = newsList.get(position);

        // The type is recomputed from the position, which matches the holder RecyclerView supplies
        // because both come from the same function of the position.
        switch (getItemViewType(position)) {
            case SMALL_VIEW_TYPE:


                ((SmallViewHolder) holder).title.setText(news.getTitle());
                ((SmallViewHolder) holder).desc.setText(news.getDescription());
                ((SmallViewHolder) holder).source.setText("");
                ((SmallViewHolder) holder).time.setText(news.getAgoTime());

                // An empty link hides the thumbnail and collapses it to 0x0, and the "www"
                // argument is not read on that path. Both branches matter because a recycled
                // holder may still show a previous row's image.
                if (news.getImgLink().equals("")) {

                    ((SmallViewHolder) holder).setVisibility(false, context, "www");

                } else {

                    ((SmallViewHolder) holder).setVisibility(true, context, news.getImgLink());


                }

                break;
            case DOUBLE_VIEW_TYPE:
                ((LargeViewHolder) holder).title.setText(news.getTitle());
                ((LargeViewHolder) holder).desc.setText(news.getDescription());
                ((LargeViewHolder) holder).source.setText("");
                ((LargeViewHolder) holder).time.setText(news.getAgoTime());

                // LargeViewHolder.setVisibility does not read its flag: both branches leave the
                // image visible and load the string passed, here "www" when the row has no link.
                if (news.getImgLink().equals("")) {

                    ((LargeViewHolder) holder).setVisibility(false, context, "www");

                } else {
                    ((LargeViewHolder) holder).setVisibility(true, context, news.getImgLink());
                }


                break;


            case LARGE_VIEW_TYPE:

                ((Single_Large_ViewHolder) holder).title.setText(news.getTitle());
                ((Single_Large_ViewHolder) holder).desc.setText(news.getDescription());
                ((Single_Large_ViewHolder) holder).source.setText("");
                ((Single_Large_ViewHolder) holder).time.setText(news.getAgoTime());

                // Same hiding rule as the small card, but the visible image is sized with the
                // large dimension.
                if (news.getImgLink().equals("")) {

                    ((Single_Large_ViewHolder) holder).setVisibility(false, context, "www");

                } else {
                    ((Single_Large_ViewHolder) holder).setVisibility(true, context, news.getImgLink());
                }


                // initialise and load the native ad for the large card. A recycled card drops the
                // ad of the row it showed before; the container's tag names the card's current ad.
                final FrameLayout adContainer = ((Single_Large_ViewHolder) holder).nativeAdContainer;
                // Releases the ad this card held for its previous row; any pending callback of
                // that ad is also ignored by the tag check in onAdLoaded.
                if (adContainer.getTag() instanceof NativeAd) {
                    ((NativeAd) adContainer.getTag()).destroy();
                }
                // onAdLoaded only appends, so the ad layout from a previous load must be cleared
                // here.
                adContainer.removeAllViews();
                final NativeAd nativeAd = new NativeAd(context, NavActivity.NEWSPORTAL_NEWS_ID);
                // The tag must be set before loadAd so onAdLoaded can compare against it; a later
                // bind overwrites the tag and so marks this load as stale.
                adContainer.setTag(nativeAd);

                nativeAd.setAdListener(new NativeAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        // On failure the container stays empty after the removeAllViews above, and
                        // no retry is made.
                        Log.e("Adapter_Ad_Error", error.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Check if nativeAd has loaded, and that the card still shows its row
                        if (ad != nativeAd || adContainer.getTag() != nativeAd) {
                            return;
                        }

                        // Inflated with attachToRoot false and added explicitly below; the cast
                        // requires the root of ad_unit to be a LinearLayout.
                        LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unit, ((Single_Large_ViewHolder) holder).nativeAdContainer, false);
                        // Add the Ad view into the ad container.

                        ((Single_Large_ViewHolder) holder).nativeAdContainer.addView(nativeAdLayout);

                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
                        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
                        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
                        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

                        // Set the Text.
                        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                        nativeAdTitle.setText(nativeAd.getAdvertiserName());
                        nativeAdBody.setText(nativeAd.getAdBodyText());

                        // Set the CTA Button
                        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        // Create a  AdChoicesView and add it to the ad view.
                        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                        // Index 0 places the AdChoices view before the other children of the ad
                        // layout.
                        nativeAdLayout.addView(adChoicesView, 0);

                        // Register the Title and CTA button to listen for clicks.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action button are registered as
                        // clickable; the media and icon views are passed so the SDK fills them
                        // with the ad's media and icon.
                        nativeAd.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);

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


                break;

        }

    }

    @Override

    public int getItemViewType(int position) {
        int viewType;

        // Remainders 0, 1 and 4 give small cards, 2 and 3 give grid cards, and 5 gives the large
        // card with the ad. For example, position 11 gives 5 (large), position 8 gives 2 (double)
        // and position 6 gives 0 (small).
        switch (position % 6) {
            case 5:
                viewType = LARGE_VIEW_TYPE;
                break;

            case 2:
            case 3:
                viewType = DOUBLE_VIEW_TYPE;
                break;

            default:

                viewType = SMALL_VIEW_TYPE;


        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Each list entry is one card; ads appear inside large cards and add no positions.
        return newsList.size();
    }

    /**
     * Holder for the small card; its views are looked up once and reused on every bind.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView desc;
        protected TextView date;
        protected TextView source;
        protected TextView time;
        protected ImageView newsImage;
        protected CardView cardView;

        public SmallViewHolder(View view) {
            super(view);
            // All three holders look up the same ids, so each of the three layouts must define
            // them; a missing id leaves its field null, and binding title, desc, source, time or
            // newsImage then throws.
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);
            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);

        }

        /**
         * The cast requires the image's parent to be a RelativeLayout. When visible, the image is
         * a square of R.dimen.imageSize pixels; getDimension returns pixels and the int cast
         * truncates, so 72.6 becomes 72. Picasso resizes the image to 400x400 and shows the
         * launcher icon while it loads. When hidden, the image is GONE and 0x0.
         */
        public void setVisibility(boolean imageVisibility, Context contextX, String imgLink) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            if (imageVisibility) {

                layoutParams.height = (int) contextX.getResources().getDimension(R.dimen.imageSize);
                layoutParams.width = (int) contextX.getResources().getDimension(R.dimen.imageSize);
                newsImage.setVisibility(View.VISIBLE);
                Picasso.get().load(imgLink).placeholder(R.mipmap.ic_launcher).resize(400, 400).into(newsImage);

            } else {

                newsImage.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            // The params object was changed in place; setting it again requests a layout pass so
            // the new size takes effect.
            newsImage.setLayoutParams(layoutParams);
        }

    }

    /**
     * Holder for the grid card used for DOUBLE_VIEW_TYPE.
     */
    class LargeViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView desc;
        protected TextView date;
        protected TextView source;
        protected TextView time;
        protected ImageView newsImage;
        protected CardView cardView;

        public LargeViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);

            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);
        }

        /**
         * Sets the image to full width and R.dimen.imagesize_125 high, keeps it visible, and uses
         * Picasso's fit() to scale the image to the view's measured size; the flag is not read,
         * and the parent must be a RelativeLayout for the cast.
         */
        public void setVisibility(boolean imageVisibility, Context contextX, String imgLink) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            layoutParams.height = (int) contextX.getResources().getDimension(R.dimen.imagesize_125);

            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

            newsImage.setVisibility(View.VISIBLE);
            Picasso.get().load(imgLink).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);

            newsImage.setLayoutParams(layoutParams);

        }


    }

    /**
     * Holder for the large card, which also holds the ad container.
     */
    class Single_Large_ViewHolder extends RecyclerView.ViewHolder {
        protected TextView title;
        protected TextView desc;
        protected TextView date;
        protected TextView source;
        protected TextView time;
        protected ImageView newsImage;
        protected CardView cardView;
        /**
         * FrameLayout with id MainContainer; its child is the ad layout and its tag is the
         * NativeAd currently loading or shown.
         */
        FrameLayout nativeAdContainer;

        public Single_Large_ViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.textViewSms);
            this.desc = (TextView) view.findViewById(R.id.phonecontact_One);
            this.date = (TextView) view.findViewById(R.id.textViewNewsDate);
            this.source = (TextView) view.findViewById(R.id.newsSource);
            this.time = (TextView) view.findViewById(R.id.textViewNewsTime);
            this.newsImage = (ImageView) view.findViewById(R.id.imageView_news_card);
            this.cardView = (CardView) view.findViewById(R.id.cardview);

            this.nativeAdContainer = view.findViewById(R.id.MainContainer);
        }

        /**
         * When visible, the image is full width, R.dimen.imagesize_large high and loaded with
         * fit(); when hidden, it is GONE and 0x0. Both branches set the size, so a recycled card
         * never keeps the previous row's image size.
         */
        public void setVisibility(boolean imageVisibility, Context contextX, String imgLink) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            if (imageVisibility) {
                layoutParams.height = (int) contextX.getResources().getDimension(R.dimen.imagesize_large);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                newsImage.setVisibility(View.VISIBLE);
                Picasso.get().load(imgLink).placeholder(R.mipmap.ic_launcher).fit().into(newsImage);

            } else {

                newsImage.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }

            newsImage.setLayoutParams(layoutParams);


        }

    }


}
