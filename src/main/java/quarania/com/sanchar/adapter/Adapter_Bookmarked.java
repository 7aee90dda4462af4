/*
 * Binds a list of News items to a RecyclerView using three card layouts, chosen by position in a
 * repeating cycle of six. getItemViewType picks the type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder recomputes the same type to cast the holder and fill
 * title, description, source and time. Each holder class looks up the same view ids in its own
 * layout and has a setVisibility method that sizes the news image and loads it with Picasso. The
 * small and single large holders hide and collapse the image when the item's image link is empty,
 * while the grid holder always shows it at a fixed size.
 */
package quarania.com.sanchar.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import quarania.com.sanchar.R;
import quarania.com.sanchar.TestModel.News;

public class Adapter_Bookmarked extends RecyclerView.Adapter {
    private List<News> newsList;
    private LayoutInflater mInflater;
    Context context;
    /**
     * These three values must match the literal case labels 1, 2 and 3 in onCreateViewHolder.
     */
    private static final int SMALL_VIEW_TYPE = 1;
    private static final int LARGE_VIEW_TYPE = 2;
    private static final int DOUBLE_VIEW_TYPE = 3;
    public Adapter_Bookmarked(List<News> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
        // The inflater is fetched once from the constructor's context and reused for every holder.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any viewType other than 1, 2 or 3 would leave viewHolder null, but getItemViewType only
        // returns these three.
        switch (viewType) {
            case 1:
                View view = mInflater.inflate(R.layout.cardview_news_new, parent, false);
                viewHolder = new SmallViewHolder(view);
                break;
            case 2:
                View largeLayout = mInflater.inflate(R.layout.cardview_single_large, parent, false);
                viewHolder = new Single_Large_ViewHolder(largeLayout);
                break;
            // DOUBLE_VIEW_TYPE pairs the grid card layout with LargeViewHolder, while case 2
            // (LARGE_VIEW_TYPE) uses Single_Large_ViewHolder.
            case 3:
                View doubleLayout = mInflater.inflate(R.layout.cardview_grid_news, parent, false);
                viewHolder = new LargeViewHolder(doubleLayout);
                break;

        }

        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Worked example: positions 0 to 5 give small, small, double, double, small, large, and
        // the pattern repeats. Position 8 (8 % 6 = 2) is double, and position 11 (11 % 6 = 5) is
        // large.
        int pos = position % 6;
        if (pos == 5) {
            return LARGE_VIEW_TYPE;
        } else if (pos == 2 || pos == 3) {
            return DOUBLE_VIEW_TYPE; // Positions 2 and 3 of every six use the double column layout

        } else {
            return SMALL_VIEW_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final News news = newsList.get(position);

        // The type is recomputed from the position with the same method RecyclerView used to
        // create the holder, so each cast below matches the holder class made in
        // onCreateViewHolder.
        switch (this.getItemViewType(position)) {

            case SMALL_VIEW_TYPE:
                SmallViewHolder viewHolder = (SmallViewHolder) holder;
                viewHolder.title.setText(news.getTitle());
                viewHolder.desc.setText(news.getDescription());
                viewHolder.source.setText(news.getSource());
                viewHolder.time.setText(news.getTime());


                // An empty link passes false with a fixed string. The small holder never loads the
                // link in that branch and only collapses the image.
                if (news.getImgLink().equals("")) {
                    viewHolder.setVisibility(false, context, "www");
                } else {
                    viewHolder.setVisibility(true, context, news.getImgLink());
                }
                break;
            case LARGE_VIEW_TYPE:
                Single_Large_ViewHolder viewHolder_large = (Single_Large_ViewHolder) holder;
                viewHolder_large.title.setText(news.getTitle());
                viewHolder_large.desc.setText(news.getDescription());
                viewHolder_large.source.setText(news.getSource());
                viewHolder_large.time.setText(news.getTime());


                if (news.getImgLink().equals("")) {
                    viewHolder_large.setVisibility(false, context, "www");
                } else {
                    viewHolder_large.setVisibility(true, context, news.getImgLink());
                }
                break;
            case DOUBLE_VIEW_TYPE:
                LargeViewHolder viewHolder_grid = (LargeViewHolder) holder;
                viewHolder_grid.title.setText(news.getTitle());
                viewHolder_grid.desc.setText(news.getDescription());
                viewHolder_grid.source.setText(news.getSource());
                viewHolder_grid.time.setText(news.getTime());


                // For the grid card, this branch only changes which link is passed, because its
                // setVisibility shows and loads whatever link it receives.
                if (news.getImgLink().equals("")) {
                    viewHolder_grid.setVisibility(false, context, "www");
                } else {
                    viewHolder_grid.setVisibility(true, context, news.getImgLink());
                }

                break;

        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list the adapter holds, so changes made through that
        // list appear once the RecyclerView is notified.
        return newsList.size();
    }


    /**
     * Holder for the grid card (DOUBLE_VIEW_TYPE). Its views are found once per inflated layout
     * and reused each time the holder is rebound.
     */
    class LargeViewHolder extends RecyclerView.ViewHolder {

        protected TextView title,desc,date,source,time;

        protected ImageView newsImage;
        protected CardView cardView;


        public LargeViewHolder(View view) {
            super(view);


            title = (TextView) view.findViewById(R.id.textViewSms);
            desc  = (TextView) view.findViewById(R.id.phonecontact_One);

            date  = (TextView) view.findViewById(R.id.textViewNewsDate);
            source  = (TextView) view.findViewById(R.id.newsSource);
            time  = (TextView) view.findViewById(R.id.textViewNewsTime);
            newsImage  = (ImageView) view.findViewById(R.id.imageView_news_card);
            cardView= (CardView) view.findViewById(R.id.cardview);

        }
        public void setVisibility(boolean isVisible, Context context, String imageLink) {

            // The cast needs the image's parent in cardview_grid_news to be a RelativeLayout; any
            // other parent type makes it throw ClassCastException.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();

            // The grid card always shows its image, whatever isVisible says
            params.height =(int)context.getResources().getDimension(R.dimen.imageSize_60);
            params.width = (int)context.getResources().getDimension(R.dimen.imageSize_60);


            // Visibility is set explicitly on every bind because holders are recycled.
            newsImage.setVisibility(View.VISIBLE);


            // Picasso loads asynchronously, showing the launcher icon until the image arrives, and
            // decodes it to 400 by 400 pixels whatever the view's size.
            Picasso.get().load(imageLink)
                    .placeholder(R.mipmap.ic_launcher)
                    .resize(400, 400) //resizing.
                    .into(newsImage);
            // The changed size only takes effect once the params are set back on the view.
            newsImage.setLayoutParams(params);
        }
    }

    /*View ViewHOlder class for Small Icon news in newsfeed*/
    class SmallViewHolder extends RecyclerView.ViewHolder {

        protected TextView title,desc,date,source,time;

        protected ImageView newsImage;
        protected CardView cardView;


        public SmallViewHolder(View view) {
            super(view);


            title = (TextView) view.findViewById(R.id.textViewSms);
            desc  = (TextView) view.findViewById(R.id.phonecontact_One);

            date  = (TextView) view.findViewById(R.id.textViewNewsDate);
            source  = (TextView) view.findViewById(R.id.newsSource);
            time  = (TextView) view.findViewById(R.id.textViewNewsTime);
            newsImage  = (ImageView) view.findViewById(R.id.imageView_news_card);
            cardView= (CardView) view.findViewById(R.id.cardview);

        }
        /**
         * Holders are recycled, so both branches set size and visibility. A card that showed an
         * image for an earlier item must collapse it for an image-less one, and the reverse.
         */
        public void setVisibility(boolean isVisible, Context context, String imageLink) {

            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();
            if(isVisible) {


                params.height =(int)context.getResources().getDimension(R.dimen.imageSize);
                params.width = (int)context.getResources().getDimension(R.dimen.imageSize);


                newsImage.setVisibility(View.VISIBLE);


                Picasso.get().load(imageLink)
                        .placeholder(R.mipmap.ic_launcher)
                        .resize(400, 400) //resizing.
                        .into(newsImage);
            }
            else {
                // GONE together with zero width and height removes the image's space from the card
                // layout.
                newsImage.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            newsImage.setLayoutParams(params);
        }
    }
    /**
     * Holder for the full-width card used at every sixth position (LARGE_VIEW_TYPE).
     */
    class Single_Large_ViewHolder extends RecyclerView.ViewHolder {

        protected TextView title,desc,date,source,time;

        protected ImageView newsImage;
        protected CardView cardView;


        public Single_Large_ViewHolder(View view) {
            super(view);


            title = (TextView) view.findViewById(R.id.textViewSms);
            desc  = (TextView) view.findViewById(R.id.phonecontact_One);

            date  = (TextView) view.findViewById(R.id.textViewNewsDate);
            source  = (TextView) view.findViewById(R.id.newsSource);
            time  = (TextView) view.findViewById(R.id.textViewNewsTime);
            newsImage  = (ImageView) view.findViewById(R.id.imageView_news_card);
            cardView= (CardView) view.findViewById(R.id.cardview);

        }
        public void setVisibility(boolean isVisible, Context context, String imageLink) {

            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();
            if(isVisible) {


                params.height =(int)context.getResources().getDimension(R.dimen.imagesize_large);
                // The width fills the parent and the height is a fixed dimension, so the image
                // spans the card.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;


                newsImage.setVisibility(View.VISIBLE);


                // fit() waits until the view is measured and scales the image to its bounds, so it
                // follows the match-parent width instead of a fixed 400 by 400 decode.
                Picasso.get().load(imageLink)
                        .placeholder(R.mipmap.ic_launcher)
                        .fit() //resizing.
                        .into(newsImage);
            }
            else {
                newsImage.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            newsImage.setLayoutParams(params);
        }
    }
}
