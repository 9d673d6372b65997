/*
 * Adapts an AudioTrack to the InfoProvider that AdChoiceView.attachTo reads. Height comes from the
 * track's code field, the click URL from title, the icon URL from description and the width from
 * level. Each getter runs a short state loop whose only effect is to return that field. The track
 * is held in a final field that the constructor sets once.
 */
package o.s.ad.view;

import app.ad.reward.AudioTrack;

import ads.core.InfoProvider;

public final class ChoiceInfo implements InfoProvider {
    /**
     * May be null because the constructor does not check it. Each getter then throws
     * NullPointerException when it reaches its field read.
     */
    public final AudioTrack source;

    public ChoiceInfo(final AudioTrack source) {
        this.source = source;
    }

    @Override
    public final int getIconHeight() {
        // Height comes from code, not from a size field. buildView passes it through
        // Dimens.toPixels before using it as the image height.
        String state = "\u06e8\u06e0\u06d6\u06e1\u06da\u06e0\u06d6\u06e6\u06e5\u06d8\u06e8\u06da\u06e5\u06d8\u06e7\u06e7\u06dc\u06d8";

        while(true) {
            switch (state.hashCode() ^ 0x2ef ^ 0x7281a9ba) {
                case -1430332397:
                    return this.source.code;
                case 1250344280:
                    state = "\u06e0\u06e4\u06d8\u06d8\u06e7\u06e0\u06e6\u06d8\u06e1\u06e7\u06ec\u06e8\u06e1\u06d8\u06d8\u06ec\u06d9\u06df\u06df\u06da\u06e6\u06df\u06eb\u06d6\u06d8\u06df\u06db\u06e5\u06d8";
                    break;
            }
        }
    }

    /**
     * Passed to LinkOpener.open as the click target.
     */
    @Override
    public final String getClickUrl() {
        // Read when the icon is tapped, not when it is built, so the tap sees title as it is at
        // that moment.
        String state = "\u06e1\u06e5\u06e2\u06e2\u06e2\u06da\u06da\u06d6\u06eb\u06d8\u06e6\u06e5\u06d8\u06e0\u06dc\u06e4\u06eb\u06da\u06e6\u06d8\u06e6\u06e1\u06eb";

        while(true) {
            switch (state.hashCode() ^ 0x30b ^ 0xb3a5c43d) {
                case -851163543:
                    return this.source.title;
                case 1265682381:
                    state = "\u06e6\u06e8\u06d6\u06df\u06df\u06e4\u06db\u06e6\u06eb\u06dc\u06ec\u06d7\u06da\u06e0\u06dc\u06e2\u06d8\u06ec\u06dc\u06d8\u06e0\u06eb\u06d8\u06da\u06d7\u06e6\u06e8\u06d8";
                    break;
            }
        }
    }

    @Override
    public final String getIconUrl() {
        String state = "\u06e2\u06e7\u06da\u06e5\u06ec\u06e0\u06df\u06dc\u06d6\u06d8\u06df\u06e4\u06e5\u06dc\u06dc\u06ec";

        while(true) {
            switch (state.hashCode() ^ 0x98 ^ 0x13cff9ac) {
                case 879924626:
                    return this.source.description;
                case 1653368731:
                    state = "\u06da\u06d8\u06db\u06e2\u06d6\u06e4\u06d6\u06db\u06e5\u06e2\u06d7\u06e0\u06dc\u06e4\u06ec";
                    break;
            }
        }
    }

    @Override
    public final int getIconWidth() {
        // level becomes the image width after Dimens.toPixels in buildView, paired with code for
        // the height.
        String state = "\u06eb\u06d9\u06db\u06dc\u06e7\u06eb\u06e6\u06eb\u06e2\u06df\u06e7\u06e0\u06eb\u06d6\u06ec\u06eb\u06e1\u06dc\u06d8\u06dc\u06e7\u06d6\u06d8";

        while(true) {
            switch (state.hashCode() ^ 0x7d ^ 0x931eb2f9) {
                case -944643806:
                    return this.source.level;
                case 303052918:
                    state = "\u06e4\u06e7\u06e2\u06e1\u06e0\u06d7\u06ec\u06d8\u06d8\u06e7\u06e8\u06dc\u06d8\u06e7\u06e4\u06e1\u06d8\u06df\u06e1\u06ec";
                    break;
            }
        }
    }
}
