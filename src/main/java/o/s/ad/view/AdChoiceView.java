/*
 * Shows a small clickable ad-choice icon inside a FrameLayout. attachTo adds this view to a parent
 * with bottom-start gravity, and both it and setChoiceView wrap an AudioTrack in an InfoProvider
 * and pass it to setAdChoiceCallBack, which calls buildView. buildView creates an ImageView, loads
 * the provider's icon URL into it, adds it at the provider's size and sets a click listener that
 * routes each tap to handleClick, which opens the provider's click URL. Each method apart from the
 * constructors runs as a loop that switches on a value derived from a state string. In that loop
 * each case does one step and then names the next state, or returns.
 */
package o.s.ad.view;

import app.ad.reward.AudioTrack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.core.LinkOpener;
import ads.core.Dimens;
import ads.core.ImageLoader;
import ads.core.InfoProvider;

/**
 * The class has no fields of its own. All state lives in the child views and in the click listener
 * that buildView installs.
 */
public class AdChoiceView extends FrameLayout {
    public AdChoiceView(final Context context) {
        // Delegates with null attributes, so a view created in code carries no XML attributes.
        this(context, null);
    }

    public AdChoiceView(final Context context, final AttributeSet attrs) {
        // Passes 0 as the default style attribute, so no theme default style is applied.
        super(context, attrs, 0);
    }

    // Opens the click-through target of the AdChoices icon.
    private void handleClick(final InfoProvider provider, View view) {
        // The initial string selects the first case. Later cases reassign it to choose the next
        // step, and only the case that returns ends the loop.
        String state = "\u06d7\u06e5\u06e6\u06e1\u06e2\u06e8\u06da\u06da\u06d6\u06d7\u06e8\u06d7\u06da\u06da\u06d9\u06d8\u06db\u06e0\u06e5\u06eb\u06df\u06df\u06d8\u06d8\u06ec\u06e1\u06df";

        while(true) {
            // The key is the string's hashCode XORed with two constants. A key that matches no
            // case leaves state unchanged for the next pass.
            switch (state.hashCode() ^ 0xe2 ^ 0x3d330f8b) {
                case -1500167453:
                    // Ends the handler. The open call in the case below is the only step that has
                    // an effect.
                    return;
                case -182970901:
                    state = "\u06dc\u06da\u06d8\u06d8\u06e1\u06d6\u06e2\u06e8\u06df\u06e6\u06d8\u06df\u06e1\u06dc\u06e0\u06eb\u06e7\u06ec\u06e5\u06d9\u06e7\u06e6\u06d8\u06d8\u06e4\u06e2\u06e1\u06e0\u06eb\u06e8";
                    break;
                case 437454298:
                    // The provider's click URL, not its icon URL, is passed as the target to open.
                    // The icon URL is used only as the icon image address in buildView.
                    LinkOpener.open(getContext(), provider.getClickUrl());
                    state = "\u06db\u06d7\u06db\u06da\u06e5\u06db\u06dc\u06db\u06e8\u06e1\u06d8\u06e1\u06d7\u06e2\u06e7";
                    break;
                case 1305399446:
                    state = "\u06d9\u06d6\u06e5\u06df\u06d6\u06e7\u06d8\u06e2\u06d9\u06ec\u06e7\u06d7\u06da\u06e5\u06e2\u06e6\u06ec\u06d9\u06dc\u06d8\u06ec\u06d6\u06dc\u06d8";
                    break;
                case 1517169576:
                    state = "\u06df\u06d9\u06e5\u06d8\u06e8\u06e2\u06e8\u06da\u06db\u06dc\u06d8\u06e2\u06eb\u06e1\u06ec\u06e1\u06e8\u06d8\u06d7\u06d8\u06df\u06e5\u06e6\u06da\u06db\u06df\u06e0";
                    break;
            }
        }
    }

    // Builds the icon only when a provider is given.
    private void setAdChoiceCallBack(final InfoProvider provider) {
        // Both callers pass a newly constructed ChoiceInfo or ChoiceInfoAlt, so provider is
        // non-null here even when the wrapped track is null. A null track fails only later, when a
        // getter reads one of its fields.
        String state = "\u06e8\u06df\u06d8\u06db\u06e4\u06eb\u06e1\u06e6\u06e1\u06d8\u06dc\u06d9\u06ec\u06da\u06d7\u06e8\u06df\u06dc\u06e2";

        outer:
        while(true) {
            // Same dispatch scheme as handleClick with its own constants. Calling buildView and
            // returning are the only outcomes with an effect.
            switch (state.hashCode() ^ 0xd7 ^ 0x60a9474d) {
                case -1552342191:
                    // buildView reads the icon URL and both sizes at once, but it reads the click
                    // URL only when the icon is tapped. So a null track throws
                    // NullPointerException from inside this call.
                    buildView(provider);
                    state = "\u06ec\u06d8\u06d9\u06da\u06e4\u06e7\u06e4\u06da\u06e1\u06ec\u06eb\u06e6\u06eb\u06d8\u06d7\u06eb\u06dc\u06db\u06d9\u06d9\u06e8\u06df\u06e5\u06e2\u06d8\u06e0\u06e7";
                    break;
                case -663276472:
                    state = "\u06e7\u06dc\u06d8\u06eb\u06d8\u06e1\u06d8\u06e2\u06e1\u06d8\u06d8\u06df\u06e8\u06e8\u06d8\u06e2\u06e1\u06e5\u06d8\u06d7\u06e2\u06e7\u06d8\u06da\u06d8\u06dc\u06d9\u06d9";
                    break;
                case -604426325: {
                    // This inner loop picks the next outer state from the null test on provider.
                    // It can leave only through continue outer, so this block never falls through
                    // into the case below it.
                    String check = "\u06d6\u06e5\u06e2\u06d6\u06ec\u06d7\u06e7\u06e1\u06dc\u06d8\u06e4\u06e6\u06e8\u06da\u06db\u06e1\u06d8\u06db\u06eb\u06d6\u06e4\u06d7\u06e6\u06d6\u06e2\u06dc\u06d8\u06e2\u06da\u06d6\u06d8";
                    while(true) {
                        switch (check.hashCode() ^ 0xc6e6cbe5) {
                            case -2069532409:
                                state = "\u06dc\u06db\u06d6\u06db\u06e2\u06d6\u06e5\u06e1\u06d6\u06d8\u06db\u06d9\u06d6\u06d8\u06df\u06d9\u06db";
                                continue outer;
                            case 802645723:
                                state = "\u06ec\u06d8\u06d9\u06da\u06e4\u06e7\u06e4\u06da\u06e1\u06ec\u06eb\u06e6\u06eb\u06d8\u06d7\u06eb\u06dc\u06db\u06d9\u06d9\u06e8\u06df\u06e5\u06e2\u06d8\u06e0\u06e7";
                                continue outer;
                            case 1315419404:
                                check = provider != null
                                        ? "\u06e2\u06df\u06d6\u06df\u06d8\u06dc\u06d8\u06eb\u06e0\u06e8\u06d8\u06d8\u06e6\u06e0\u06e1\u06e4\u06e1\u06d8"
                                        : "\u06ec\u06eb\u06ec\u06e2\u06e0\u06e7\u06e8\u06d9\u06e6\u06d8\u06e6\u06db\u06e1\u06d8\u06e1\u06e5\u06da\u06e5\u06e7\u06da\u06e7\u06dc\u06dc\u06d8";
                                break;
                            case 1838136380:
                                check = "\u06da\u06df\u06e5\u06df\u06d7\u06dc\u06e1\u06e1\u06dc\u06d7\u06e1\u06d6\u06d8\u06db\u06eb\u06d9\u06e7\u06e8\u06dc\u06d8";
                                break;
                        }
                    }
                }
                case -105784650:
                    state = "\u06e4\u06d8\u06e8\u06dc\u06ec\u06e5\u06d7\u06df\u06d6\u06eb\u06db\u06e1\u06d8\u06e0\u06e6\u06e1\u06ec\u06e7\u06d8\u06d8\u06df\u06dc\u06e4\u06dc\u06e4\u06df";
                    break;
                case 147654405:
                    return;
            }
        }
    }

    // Adds the icon, loaded over https and sized by the provider, and makes the view clickable.
    public final void buildView(InfoProvider store) {
        // imageview carries the new ImageView across loop passes. The creation case must run
        // before the load and add cases, because both use this variable and ViewGroup.addView
        // rejects a null child.
        ImageView imageview = null;
        String written = "\u06d8\u06e0\u06df\u06e5\u06eb\u06e1\u06e7\u06e0\u06d6\u06da\u06d7\u06e8\u06d8\u06e4\u06e6\u06d6\u06d8\u06eb\u06d8\u06e6\u06d7\u06e6\u06df\u06d8\u06d8\u06e1\u06d8\u06eb\u06e4\u06e4";

        while(true) {
            switch (written.hashCode() ^ 0x90 ^ 0xf81fa77a) {
                case -1088135815:
                    written = "\u06e0\u06e6\u06df\u06e1\u06e1\u06e5\u06e2\u06d7\u06d6\u06dc\u06e2\u06da\u06d9\u06e4\u06dc\u06d8\u06db\u06e2\u06e5\u06da\u06eb\u06db\u06e6\u06e7\u06d9\u06e1\u06d8";
                    break;
                case -716167195:
                    return;
                case -330293211:
                    // ViewGroup.addView(view, width, height) takes the width from getIconWidth and the
                    // height from getIconHeight, each passed through Dimens.toPixels. Each call adds
                    // another ImageView, so calling buildView twice stacks two icons.
                    this.addView(imageview, Dimens.toPixels(getContext(), store.getIconWidth()), Dimens.toPixels(getContext(), store.getIconHeight()));
                    written = "\u06dc\u06e0\u06d8\u06d8\u06db\u06da\u06d9\u06df\u06ec\u06d7\u06ec\u06e1\u06d8\u06d8\u06e1\u06e6\u06d6\u06d8\u06e7\u06d6\u06dc\u06d8\u06e2\u06e0\u06e1\u06d8\u06e7\u06df\u06e0\u06e1\u06db";
                    break;
                case 188050359:
                    written = "\u06e4\u06e8\u06d6\u06db\u06ec\u06ec\u06e1\u06d7\u06d6\u06d7\u06ec\u06d8\u06d8\u06d8\u06e1\u06e2\u06dc\u06e6\u06e2\u06e2\u06e7\u06e8";
                    break;
                case 325858968:
                    ImageLoader.with(getContext())
                            .load(store.getIconUrl()
                                    .replaceAll(" ", "")
                                    .replaceFirst("http://", "https://")
                            )
                            .into(imageview);
                    written = "\u06e4\u06d6\u06e6\u06d8\u06df\u06d8\u06dc\u06d8\u06ec\u06e4\u06e1\u06d8\u06e7\u06db\u06e8\u06d8\u06e1\u06e8\u06e7\u06d8\u06ec\u06d6\u06dc\u06d9\u06e5\u06e5\u06d7\u06ec\u06d8\u06d8\u06ec\u06d9\u06e1";
                    break;
                case 1851711294: {
                    // self lets the lambda call the private handleClick. The lambda also captures
                    // store, so every later tap uses the provider from the build that installed
                    // it. A view holds one OnClickListener, so a later buildView replaces this
                    // one, and setting it makes the view clickable.
                    final AdChoiceView self = this;
                    this.setOnClickListener(clicked -> {
                        // The listener runs its own state loop. Its only effect is the handleClick
                        // call, and its return ends the click handling.
                        String step = "\u06d6\u06ec\u06e8\u06d8\u06d8\u06d7\u06dc\u06d8\u06e2\u06d7\u06eb\u06ec\u06d7\u06d7\u06e1\u06e8\u06ec";
                        while(true) {
                            switch (step.hashCode() ^ 0x3a ^ 0x1636c822) {
                                case -1927531335:
                                    step = "\u06eb\u06df\u06d9\u06da\u06e0\u06e8\u06ec\u06df\u06d6\u06dc\u06d8\u06e7\u06e6\u06da\u06e5\u06d8\u06d6\u06e8\u06e8";
                                    break;
                                case -270465966:
                                    step = "\u06dc\u06e6\u06e7\u06ec\u06dc\u06e4\u06e1\u06e8\u06e4\u06df\u06e6\u06e4\u06ec\u06e1\u06e1\u06df\u06ec\u06e2\u06df\u06e6\u06e0\u06e2\u06d9\u06dc\u06d8\u06d6\u06e1\u06dc";
                                    break;
                                case 67767325:
                                    // clicked is this AdChoiceView, not the ImageView, because the
                                    // listener is set on the container.
                                    self.handleClick(store, clicked);
                                    step = "\u06e4\u06e6\u06e7\u06d6\u06e7\u06da\u06d7\u06e6\u06d8\u06d7\u06ec\u06d8\u06eb\u06ec\u06da";
                                    break;
                                case 1845813827:
                                    return;
                                case 1917349206:
                                    step = "\u06dc\u06d6\u06d9\u06d8\u06e7\u06d8\u06d7\u06da\u06e5\u06ec\u06db\u06dc\u06db\u06dc\u06d7";
                                    break;
                            }
                        }
                    });
                    written = "\u06db\u06dc\u06e2\u06db\u06d8\u06d8\u06e7\u06e2\u06da\u06e7\u06e6\u06e7\u06e6\u06ec\u06da\u06e7\u06e5";
                    break;
                }
                case 2056066354:
                    // Each pass through this case makes a new ImageView bound to this view's
                    // context. It does not appear until the addView case adds it.
                    imageview = new ImageView(getContext());
                    written = "\u06e8\u06ec\u06e1\u06d8\u06d7\u06e4\u06e0\u06e4\u06d6\u06d8\u06d8\u06e0\u06e0\u06e5\u06d8\u06dc\u06db\u06e6\u06d8\u06db\u06d8\u06db\u06e7\u06df\u06e5\u06d7\u06d7\u06e6\u06d8";
                    break;
            }
        }
    }

    // Adds this view to the root, anchored bottom-start, and builds the icon when a source is given.
    public final void attachTo(final ViewGroup root, final AudioTrack source) {
        // params is created in one case and used by two others. The gravity write would throw
        // NullPointerException, and addView would get no params, unless the creation case has run
        // first.
        FrameLayout.LayoutParams params = null;
        String state = "\u06e2\u06df\u06d6\u06d8\u06e8\u06e8\u06db\u06df\u06e8\u06e2\u06e2\u06e6\u06d6\u06d6\u06e5\u06dc";

        outer:
        while(true) {
            // Same dispatch scheme with different constants. The steps that matter are creating
            // params, setting gravity, adding to root and wrapping source.
            switch (state.hashCode() ^ 0x32e ^ 0x79804443) {
                case -1924496841: {
                    // Tests source for null. It leaves only through continue outer, so the block
                    // never falls into the LayoutParams case below.
                    String check = "\u06ec\u06e4\u06e6\u06d8\u06ec\u06e4\u06d6\u06da\u06ec\u06dc\u06da\u06d8\u06d9\u06e7\u06dc\u06e8\u06d8\u06e5\u06e0\u06e5\u06d8\u06e6\u06ec\u06e7\u06d7\u06db\u06dc\u06df\u06e8\u06df";
                    while(true) {
                        switch (check.hashCode() ^ 0x7b7cedd2) {
                            case -1991296785:
                                check = "\u06e2\u06dc\u06ec\u06d8\u06e6\u06df\u06e5\u06d8\u06dc\u06d8\u06eb\u06e2\u06d7\u06eb\u06e1\u06d8\u06ec\u06df\u06d6\u06d8";
                                break;
                            case -1479921195:
                                check = source != null
                                        ? "\u06df\u06e5\u06dc\u06d8\u06dc\u06eb\u06e0\u06ec\u06e7\u06e5\u06d8\u06db\u06e2\u06d6\u06d8\u06e6\u06db\u06d8"
                                        : "\u06e2\u06d9\u06eb\u06d6\u06e5\u06db\u06e1\u06e2\u06e2\u06e8\u06d8\u06db\u06e1\u06da";
                                break;
                            case -276884777:
                                state = "\u06e7\u06d8\u06e7\u06e7\u06e8\u06e1\u06df\u06ec\u06d8\u06d8\u06e4\u06ec\u06d6\u06e5\u06ec\u06d6\u06d8\u06e4\u06da\u06db\u06d7\u06d6\u06d7\u06e2\u06e8\u06d8\u06dc\u06da\u06df";
                                continue outer;
                            case 521470729:
                                state = "\u06eb\u06e1\u06df\u06e6\u06da\u06d8\u06d8\u06d9\u06e0\u06d8\u06e8\u06e8\u06e0\u06e0\u06ec\u06e8\u06da\u06e2\u06d8\u06d8\u06e8\u06e2\u06e4\u06d6\u06e4\u06e5\u06d8\u06e1\u06d8\u06db";
                                continue outer;
                        }
                    }
                }
                case -1883942856:
                    // -2 is WRAP_CONTENT for both width and height, so the gravity anchors the icon.
                    params = new FrameLayout.LayoutParams(-2, -2);
                    state = "\u06dc\u06df\u06d6\u06eb\u06e4\u06d8\u06e0\u06e1\u06e5\u06d8\u06df\u06e1\u06df\u06e4\u06d8\u06e1";
                    break;
                case -1344805931:
                    state = "\u06dc\u06ec\u06df\u06e7\u06e1\u06d8\u06d8\u06d7\u06e5\u06e2\u06e5\u06e5\u06ec\u06df\u06e0\u06d8\u06e4\u06dc\u06d8\u06d6\u06da\u06df\u06d6\u06eb\u06df";
                    break;
                case 168424861:
                    // 8388691 is Gravity.START (8388611) plus Gravity.BOTTOM (80). The view sits
                    // at the bottom on the start side: left in left-to-right layouts and right in
                    // right-to-left ones.
                    params.gravity = 8388691;
                    state = "\u06d9\u06e2\u06e6\u06e0\u06eb\u06d6\u06d8\u06d9\u06e2\u06e5\u06eb\u06e8\u06e8\u06d8\u06ec\u06e2\u06dc\u06d8\u06d6\u06eb\u06e1\u06d8\u06eb\u06e0\u06e6\u06d8\u06d7\u06e5\u06dc\u06d8";
                    break;
                case 576452660:
                    state = "\u06e0\u06e1\u06db\u06e6\u06d9\u06e4\u06d8\u06d7\u06d8\u06d8\u06db\u06e0\u06ec\u06ec\u06e6\u06db";
                    break;
                case 597769181:
                    state = "\u06e2\u06e0\u06da\u06db\u06eb\u06e4\u06e5\u06da\u06ec\u06e6\u06eb\u06e2\u06db\u06e7\u06d6\u06d8\u06e2\u06e7\u06d9\u06dc\u06e7\u06d8\u06ec\u06e4\u06da\u06e4\u06e1";
                    break;
                case 974344163:
                    // This view must not have a parent yet. A second attachTo without first
                    // removing the view makes ViewGroup.addView throw IllegalStateException.
                    root.addView(this, params);
                    state = "\u06eb\u06e1\u06df\u06e6\u06da\u06d8\u06d8\u06d9\u06e0\u06d8\u06e8\u06e8\u06e0\u06e0\u06ec\u06e8\u06da\u06e2\u06d8\u06d8\u06e8\u06e2\u06e4\u06d6\u06e4\u06e5\u06d8\u06e1\u06d8\u06db";
                    break;
                case 1164320079:
                    // ChoiceInfo reads the track's code, title, description and level fields as
                    // height, click URL, icon URL and width.
                    this.setAdChoiceCallBack(new ChoiceInfo(source));
                    state = "\u06d6\u06e1\u06e7\u06d8\u06d6\u06e0\u06d6\u06e7\u06e4\u06e6\u06d8\u06e0\u06da\u06e4\u06d6\u06e8\u06dc\u06e6\u06dc\u06d6\u06e6\u06e4\u06da\u06d9\u06e5\u06e6\u06d8\u06d8\u06e1\u06d7";
                    break;
                case 2061083420:
                    return;
            }
        }
    }

    /**
     * Builds the icon from source wrapped in ChoiceInfoAlt without adding this view to any parent.
     * It shows only once the view is placed in a layout by other means. ChoiceInfoAlt reads the
     * same track fields as ChoiceInfo, so the icon matches what attachTo builds for the same
     * track.
     */
    public void setChoiceView(AudioTrack source) {
        String state = "\u06e2\u06d6\u06d9\u06d6\u06db\u06e2\u06e7\u06dc\u06d7\u06e1\u06db\u06e7\u06d6\u06dc\u06d8\u06d8\u06d8\u06eb\u06d6\u06d8\u06da\u06e4\u06db\u06e8\u06db\u06dc\u06ec\u06df\u06e4";

        outer:
        while(true) {
            switch (state.hashCode() ^ 0x30b ^ 0xce17f9da) {
                case -235116875:
                // Two keys share this return, so either state ends the method.
                case 1654275555:
                    return;
                case 792806126:
                    state = "\u06e2\u06dc\u06db\u06db\u06ec\u06df\u06d7\u06db\u06e4\u06db\u06eb\u06dc\u06d8\u06e1\u06e8\u06e6\u06d8";
                    break;
                case 810219912:
                    // If this runs after attachTo has already built an icon, buildView adds a
                    // second ImageView over the first and replaces the click listener.
                    this.setAdChoiceCallBack(new ChoiceInfoAlt(source));
                    state = "\u06da\u06df\u06df\u06dc\u06e6\u06dc\u06db\u06e6\u06e1\u06ec\u06e6\u06dc\u06d8\u06d6\u06d8\u06e1\u06db\u06e7\u06db";
                    break;
                case 1408211306:
                    state = "\u06e6\u06e8\u06d8\u06e0\u06d6\u06e5\u06d8\u06e1\u06dc\u06d7\u06e6\u06da\u06ec\u06d7\u06db\u06d7\u06d8\u06e6\u06e5";
                    break;
                case 1742378121: {
                    // Like the tests in the other methods, this inner loop exits only through
                    // continue outer, so the enclosing case cannot fall through.
                    String check = "\u06d6\u06e4\u06e5\u06d8\u06e2\u06e5\u06d7\u06e5\u06e8\u06db\u06e2\u06eb\u06d8\u06e1\u06e5\u06e6\u06d8\u06e1\u06e8\u06e6\u06d7\u06eb\u06e6\u06d8\u06e0\u06dc\u06e1";
                    while(true) {
                        switch (check.hashCode() ^ 0x92a46480) {
                            case -1974800213:
                                state = "\u06e6\u06e8\u06d9\u06e2\u06d9\u06ec\u06db\u06e8\u06e4\u06e6\u06e6\u06e1\u06dc\u06dc\u06e1";
                                continue outer;
                            case -1926021646:
                                state = "\u06e6\u06ec\u06da\u06d6\u06df\u06e5\u06e1\u06e5\u06d9\u06e4\u06e1\u06eb\u06e5\u06dc\u06e6\u06e1\u06e6\u06e0\u06e1\u06d9\u06db\u06e4\u06da\u06e5\u06e1\u06e7\u06e5\u06d8";
                                continue outer;
                            case -1842833866:
                                check = "\u06eb\u06d8\u06e8\u06d6\u06e1\u06d7\u06dc\u06df\u06da\u06e5\u06e0\u06dc\u06e8\u06e4\u06dc\u06e1\u06e5\u06e4\u06e4\u06db";
                                break;
                            case 618280736:
                                check = source == null
                                        ? "\u06e7\u06e2\u06e8\u06d9\u06ec\u06d8\u06d9\u06e4\u06df\u06e6\u06d6\u06d8\u06d8\u06d7\u06db\u06e6"
                                        : "\u06d9\u06ec\u06ec\u06e4\u06eb\u06e6\u06d8\u06e0\u06e5\u06e1\u06db\u06df\u06e5\u06d8\u06d6\u06d8\u06d8\u06e0\u06d8\u06d8";
                                break;
                        }
                    }
                }
            }
        }
    }
}
