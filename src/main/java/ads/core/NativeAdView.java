/*
 * Native ad card view that inflates its layout, caches the icon, title, description and action
 * views, and fills them from a Quality record in bind. It has no background image, and bind checks
 * only adInfo, so the layout must provide all four views.
 */
package ads.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import o.s.R;
import o.s.ad.widget.XCRoundRectImageView;
import app.ad.reward.Quality;

public final class NativeAdView extends FrameLayout {
    public TextView actionView;
    public TextView descView;
    public XCRoundRectImageView iconView;
    public TextView titleView;

    public NativeAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.xc_native_ad_item_layout, this);
        this.iconView = findViewById(R.id.iv_ad_logo);
        this.titleView = findViewById(R.id.tv_ad_title);
        this.descView = findViewById(R.id.tv_ad_desc);
        this.actionView = findViewById(R.id.tv_ad_action);
    }


    /**
     * A null adInfo leaves the view untouched.
     */
    public final void bind(Quality adInfo, View.OnClickListener listener) {
        if (adInfo != null) {
            ImageLoader.with(getContext()).load(adInfo.iconUrl).into(iconView);
            this.titleView.setText(adInfo.title);
            this.descView.setText(adInfo.description);
            this.actionView.setOnClickListener(listener);
        }
    }
}
