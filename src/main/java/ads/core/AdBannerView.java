/*
 * Banner ad view that inflates its layout once in the constructor, caching the background, icon,
 * title, description and action views. bind fills them from a Quality record, loading images
 * through ImageLoader. bind relies on those cached views, so initView has to run first, which the
 * constructor ensures.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import o.s.R;
import o.s.ad.widget.XCRoundRectImageView;
import app.ad.reward.Quality;

public final class AdBannerView extends FrameLayout {
    public ImageView backgroundView;
    public TextView actionView;
    public TextView descView;
    public XCRoundRectImageView iconView;
    public TextView titleView;

    public AdBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.xc_banner_item_layout, this);
        this.backgroundView = findViewById(R.id.iv_ad_bg);
        this.iconView = findViewById(R.id.iv_ad_logo);
        this.titleView = findViewById(R.id.tv_ad_title);
        this.descView = findViewById(R.id.tv_ad_desc);
        this.actionView = findViewById(R.id.tv_ad_action);
    }


    public final void bind(String imageUrl, Quality adInfo, View.OnClickListener listener) {
        // Skips everything when adInfo is null or the layout had no background view.
        if (!(this.backgroundView == null || adInfo == null)) {
            // An empty imageUrl keeps the current background, while the icon, texts and click
            // listener are still set.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.with(getContext()).load(imageUrl).into(this.backgroundView);
            }
            ImageLoader.with(getContext()).load(adInfo.iconUrl).into(this.iconView);
            this.titleView.setText(adInfo.title);
            this.descView.setText(adInfo.description);
            this.actionView.setOnClickListener(listener);
        }
    }
}
