/*
 * Adapts an AudioTrack to InfoProvider for AdChoiceView.setChoiceView and reads exactly the same
 * fields as ChoiceInfo: code for height, title for click URL, description for icon URL and level
 * for width. Each getter loops over a state string until the returning case is reached, then hands
 * back that field unchanged. The two adapters differ only in their dispatch constants, so for the
 * same track they yield the same icon and target.
 */
package o.s.ad.view;

import app.ad.reward.AudioTrack;

import ads.core.InfoProvider;

public final class ChoiceInfoAlt implements InfoProvider {
    /**
     * Final and public, set once by the constructor without a null check. A null track makes each
     * getter throw NullPointerException at its field read.
     */
    public final AudioTrack source;

    public ChoiceInfoAlt(final AudioTrack source) {
        this.source = source;
    }

    @Override
    public final int getIconHeight() {
        // Returns code as the icon height in the units that buildView passes to Dimens.toPixels. A
        // track with code 0 gives whatever width-or-height zero converts to.
        String state = "\u06da\u06e5\u06df\u06e7\u06e0\u06d6\u06d8\u06da\u06df\u06d9\u06d9\u06e5\u06d8\u06e2\u06e8\u06d9\u06df\u06e7\u06d6\u06d8\u06d6\u06e7\u06e8\u06d8\u06e7\u06d8\u06e0\u06e1";

        while(true) {
            switch (state.hashCode() ^ 0x2c6 ^ 0xa77334e8) {
                case 1029487891:
                    return this.source.code;
                case 1541887623:
                    state = "\u06e6\u06db\u06e8\u06d6\u06d8\u06d8\u06e6\u06dc\u06eb\u06ec\u06e8\u06e1\u06d8\u06ec\u06df\u06e6\u06ec\u06d6\u06e5\u06d7\u06e5\u06d8";
                    break;
            }
        }
    }

    /**
     * Passed to LinkOpener.open as the click target.
     */
    @Override
    public final String getClickUrl() {
        // Read only when the icon is tapped, through handleClick. So a track whose title is null
        // fails at tap time, not when setChoiceView runs.
        String state = "\u06e8\u06e2\u06dc\u06d8\u06e4\u06ec\u06db\u06da\u06d7\u06e4\u06d8\u06db\u06e1\u06d8\u06d8\u06d8\u06d8\u06d8\u06e8\u06e7\u06db\u06d8\u06d7\u06e5\u06d8\u06d9\u06dc\u06e5";

        while(true) {
            switch (state.hashCode() ^ 0x75 ^ 0x1f48bc39) {
                case 623488397:
                    return this.source.title;
                case 1996503796:
                    state = "\u06e6\u06df\u06d6\u06d8\u06e7\u06d6\u06da\u06df\u06e2\u06e1\u06dc\u06dc\u06e1\u06e0\u06e0\u06e8\u06d8\u06e7\u06df\u06dc\u06d8\u06e2\u06dc\u06e5\u06e7\u06dc\u06e5\u06d6\u06db";
                    break;
            }
        }
    }

    @Override
    public final String getIconUrl() {
        String state = "\u06e7\u06e2\u06e2\u06e7\u06d8\u06e8\u06d8\u06d9\u06d7\u06d7\u06db\u06dc\u06ec\u06d9\u06d8\u06ec\u06d6\u06e2\u06e8\u06d7\u06e2\u06df";

        while(true) {
            switch (state.hashCode() ^ 0x336 ^ 0x98897e9a) {
                case -1250353209:
                    state = "\u06e4\u06e8\u06d9\u06d6\u06e7\u06dc\u06e6\u06db\u06d6\u06e5\u06d8\u06db\u06e2\u06da\u06d6\u06dc\u06e1\u06e8";
                    break;
                case -1220477106:
                    return this.source.description;
            }
        }
    }

    @Override
    public final int getIconWidth() {
        // Returns level as the width. buildView pairs it with code for the height, and both go
        // through Dimens.toPixels.
        String state = "\u06e2\u06e2\u06e1\u06e7\u06e8\u06e2\u06d9\u06d8\u06d8\u06d7\u06d6\u06e8\u06df\u06e1\u06dc\u06e7\u06d9\u06d6\u06e5\u06e2\u06e5\u06d8\u06e0\u06e1\u06da\u06e6\u06ec\u06e6";

        while(true) {
            switch (state.hashCode() ^ 0x322 ^ 0x2b5759c2) {
                case -1099662863:
                    state = "\u06e2\u06eb\u06df\u06d6\u06e1\u06da\u06d8\u06d6\u06dc\u06db\u06dc\u06db\u06da\u06e2\u06e0\u06e0\u06df\u06e4\u06e0\u06db\u06e4";
                    break;
                case -101994553:
                    return this.source.level;
            }
        }
    }
}
