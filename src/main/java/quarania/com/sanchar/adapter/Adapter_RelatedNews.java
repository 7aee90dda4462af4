/*
 * Shows a list of News items as small cards of a single view type. onCreateViewHolder inflates
 * cardview_news_new into a ContactViewHolder, and onBindViewHolder fills its title, description,
 * source and time, then calls the holder's setVisibility to show or collapse the news image.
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

public class Adapter_RelatedNews extends RecyclerView.Adapter<Adapter_RelatedNews.ContactViewHolder> {
    /**
     * Each adapter keeps the list it was made with.
     */
    private List<News> newsList;
    Context context;

    public Adapter_RelatedNews(List<News> newsList,Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder viewholder, int i) {
        News news = newsList.get(i);
        viewholder.title.setText(news.getTitle());
        viewholder.desc.setText(news.getDescription());
        viewholder.source.setText(news.getSource());
        viewholder.time.setText(news.getTime());


        // An empty image link hides the image, and the string passed with false is never loaded.
        if(news.getImgLink().equals("")){
            viewholder.setVisibility(false, context,"www");
        }else{
            viewholder.setVisibility(true, context,news.getImgLink());
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context, while image sizing in setVisibility uses
        // the context given to the constructor.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cardview_news_new, viewGroup, false);

        return new ContactViewHolder(itemView);
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView title,desc,date,source,time;

        protected ImageView newsImage;
        protected CardView cardView;


        public ContactViewHolder(View view) {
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

            // Requires the image's parent in cardview_news_new to be a RelativeLayout, or the cast
            // throws ClassCastException.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newsImage.getLayoutParams();
            // Both branches set size and visibility because a recycled holder may carry an earlier
            // item's state. For example, an item without an image bound after one with an image
            // must collapse it.
            if(isVisible) {


                params.height =(int)context.getResources().getDimension(R.dimen.imageSize);
                params.width = (int)context.getResources().getDimension(R.dimen.imageSize);


                newsImage.setVisibility(View.VISIBLE);


                // Loaded asynchronously with the launcher icon as placeholder and decoded to 400
                // by 400 pixels.
                Picasso.get().load(imageLink)
                        .placeholder(R.mipmap.ic_launcher)
                        .resize(400, 400) //resizing.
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
