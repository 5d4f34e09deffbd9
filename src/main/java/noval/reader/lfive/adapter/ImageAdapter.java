/*
 * Feeds DataModel items to a Banner. It builds one full-size, center-cropped ImageView per page
 * and loads each item's image into it with Glide. updateData swaps the contents of the list held
 * by BannerAdapter, and ImageHolder keeps a typed reference to the page's view.
 */
package noval.reader.lfive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.entity.DataModel;

public class ImageAdapter extends BannerAdapter<DataModel, ImageAdapter.ImageHolder> {
    public ImageAdapter(List<DataModel> imageUrls) {
        super(imageUrls);
    }

    /**
     * Clears and refills mDatas rather than replacing the reference, so the base adapter keeps
     * working on the same list object. notifyDataSetChanged then rebinds every page.
     */
    public void updateData(List<DataModel> imageUrls) {
        mDatas.clear();
        mDatas.addAll(imageUrls);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
         imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, DataModel data, int position, int size) {
        // Memory and disk caching are both off, so each bind fetches the image again. If the load
        // fails, ic_empty is shown.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .skipMemoryCache(true)
                .error(R.mipmap.ic_empty)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);

    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView as the item view.
            this.imageView = (ImageView) view;
        }
    }
}
