/*
 * Supplies the pages of an image carousel. For each position, setView inflates a banner row and
 * has Glide load the image at the URI from that Image's avatar() into it. A default banner graphic
 * is shown while loading and on failure. The same list and context are also handed to the
 * BannerPagerAdapter superclass.
 */
package tech.talberex.apps.android.djplatform.feature.passenger.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tech.talberex.apps.android.djplatform.R;
import tech.talberex.apps.android.djplatform.model.Image;

/**
 * 轮播图适配器
 */
public class BannerAdapter extends BannerPagerAdapter {

    private Context mContext;
    private List<Image> mData;

    public BannerAdapter(Context context, List<Image> data) {
        super(context,data);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public View setView(int position) {
        // Inflated with a null parent, so layout params on the item XML root are ignored; a fresh
        // view is built on every call.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_banner_image, null);
        ImageView iv = (ImageView) v.findViewById(R.id.ic_banner_default);
        Glide.with(mContext)
                .load(Uri.parse(mData.get(position).avatar()))
                .fitCenter()
                .placeholder(R.mipmap.ic_banner_default)         // 设置占位图
                .error(R.mipmap.ic_banner_default) // 设置错误图片
                .into(iv);

        return v;
    }
}
