/*
 * Relays a rewarded ad's lifecycle callbacks from the app.ads SDK to the AppLovin MAX rewarded
 * adapter listener. Every callback except onReward also writes a log line through the adapter.
 * Each callback runs a loop that switches on a hash of a local state string. Each case does one
 * small step, such as creating a builder, appending text, logging or notifying the listener, and
 * then sets the next state. The handlers share the one-element rewardGranted array: the play-end
 * handler sets its slot to true, and the close handler reads it together with the adapter's
 * shouldAlwaysRewardUser check to choose its path. Within this class the flag is only written as
 * true, so the close handler can only see a true it set when the play-end callback arrived first.
 */
package o.s.max.adapter;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;

import app.ads.AdError;
import app.ads.RewardedVideoAdListener;

// Forwards rewarded ad events from the ad SDK to the MAX rewarded listener.
// Each callback steps through its work driven by a state string whose hash picks the next step.
public final class RewardedListener
implements RewardedVideoAdListener {
    /**
     * Adapter passed to the static log helper in each logging step. In the close handler it is
     * also passed to getReward and shouldAlwaysRewardUser.
     */
    public final DXFMaxMediationAdapter adapter;
    /**
     * One-element array, so the flag is shared by reference with whoever built this listener.
     * Index 0 must exist, or the write in the play-end handler and the read in the close handler
     * throw. Only true is written to it within this class.
     */
    public final boolean[] rewardGranted;
    /**
     * Placement id, used only as text appended to log lines. A null id is appended as the text
     * null rather than failing.
     */
    public final String placementId;
    /**
     * MAX callback target. Each SDK event except onReward leads to at least one call on it, and
     * the play-start and close events can lead to two.
     */
    public final MaxRewardedAdapterListener listener;

    /**
     * Stores the four references as given. The array reference is assigned, not copied, so writes
     * to rewardGranted[0] are seen by the caller that passed the same array in.
     */
    public RewardedListener(DXFMaxMediationAdapter adapter, String placementId, MaxRewardedAdapterListener listener, boolean[] rewardGranted) {
        this.adapter = adapter;
        this.placementId = placementId;
        this.listener = listener;
        this.rewardGranted = rewardGranted;
    }

    /**
     * Handles the start of playback. It tells MAX both that the ad was displayed and that its
     * video started, and it logs a displayed line built from fixed text and the placement id. Both
     * MAX notices come from this one SDK event.
     */
    @Override
    public final void onRewardedVideoAdPlayStart() {
        // Initial state. The switch XORs its hashCode with two constants, and the result selects
        // the case to run.
        String state = "\u06e1\u06da\u06d8\u06d8\u06e2\u06da\u06dc\u06df\u06d9\u06d7\u06e8\u06e2\u06db\u06e6\u06da\u06e8\u06d8\u06e4\u06e2\u06d7\u06e4\u06e1\u06db\u06e2\u06d8\u06e1\u06d8";
        // Both locals start null and are filled by their own steps. The builder and the log
        // adapter must be set before the steps that append to or log with them, or those steps
        // throw a NullPointerException.
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        while (true) {
            // A String's hashCode depends only on its contents, so a given state string selects
            // the same case on every call.
            switch (state.hashCode() ^ 0x369 ^ 0x84244993) {
                case -1987966863: {
                    // Video-started notice to MAX, sent from the same SDK callback as the
                    // displayed notice.
                    this.listener.onRewardedAdVideoStarted();
                    state = "\u06ec\u06db\u06d9\u06db\u06eb\u06e5\u06dc\u06e6\u06e4\u06e6\u06e7\u06e2\u06d6\u06d9\u06e5";
                    continue;
                }
                case -1947514879: {
                    // Copies the adapter into the local that the log step passes to the static
                    // helper.
                    logAdapter = this.adapter;
                    state = "\u06eb\u06e1\u06e2\u06e4\u06da\u06e8\u06d8\u06da\u06d8\u06e7\u06e5\u06d9\u06e5\u06d8\u06e4\u06ec\u06d6\u06e8\u06e6\u06da\u06dc\u06eb\u06d6\u06d8\u06e5\u06d7\u06dc\u06e4\u06d8\u06e8\u06d8";
                    continue;
                }
                case -1295184231: {
                    // Adds the placement id to the message.
                    stringBuilder.append(this.placementId);
                    state = "\u06e4\u06e0\u06df\u06ec\u06dc\u06db\u06eb\u06d8\u06e4\u06d8\u06df\u06d6\u06df\u06e2\u06e1\u06ec\u06e5\u06e8\u06d8\u06e4\u06df\u06dc\u06e0\u06d6\u06e2\u06d6\u06e7\u06d8";
                    continue;
                }
                case -1143827989: {
                    // A new builder on each call, so text from earlier events never leaks into
                    // this message.
                    stringBuilder = new StringBuilder();
                    state = "\u06e5\u06df\u06e8\u06d9\u06eb\u06e2\u06d8\u06e1\u06e7\u06d8\u06e8\u06d8\u06d7\u06df\u06dc\u06db\u06e4\u06e7\u06dc\u06d8\u06e8\u06dc\u06e1\u06d8\u06d8\u06da\u06db";
                    continue;
                }
                case -235782049: {
                    // Pass-through step that does no work and only selects another state.
                    state = "\u06d7\u06e2\u06da\u06e0\u06e6\u06d6\u06d6\u06d7\u06dc\u06d7\u06e1\u06d6\u06d8\u06eb\u06ec\u06e6\u06d8\u06db\u06db\u06e7\u06e6\u06e0\u06e5\u06d8";
                    continue;
                }
                case -94415121: {
                    // Writes the built line through the adapter's static log helper. toString
                    // needs the builder created by its own step.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06d8\u06e2\u06e8\u06d8\u06eb\u06e6\u06e2\u06e4\u06e4\u06dc\u06d8\u06e8\u06e1\u06df\u06df\u06e0\u06d9\u06e0\u06e8\u06d6\u06d8";
                    continue;
                }
                case 1044256102: {
                    // Fixed prefix of the displayed line. With placement id abc, and the prefix
                    // appended before the id, the logged line reads "Rewarded ad displayed: abc".
                    stringBuilder.append("Rewarded ad displayed: ");
                    state = "\u06db\u06e7\u06e1\u06d8\u06e4\u06ec\u06da\u06e7\u06ec\u06e8\u06d8\u06e8\u06db\u06d6\u06e5\u06df\u06df\u06e6\u06d8\u06d6\u06eb\u06db\u06da\u06dc\u06e5\u06d8";
                    continue;
                }
                case 1064653183: {
                    this.listener.onRewardedAdDisplayed();
                    state = "\u06e7\u06e1\u06d6\u06da\u06e5\u06dc\u06d8\u06d7\u06e5\u06d8\u06d8\u06e8\u06e4\u06e5\u06e4\u06ec\u06df\u06d8\u06e0\u06e6\u06dc\u06d6\u06e4";
                    continue;
                }
                case 2116126922: {
                    // Sole exit of the loop. The callback returns nothing to the SDK.
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles the ad being closed. It logs and sends the hidden notice. Depending on
     * rewardGranted[0] and the adapter's shouldAlwaysRewardUser check, it can also fetch the
     * adapter's MaxReward, log it and pass it to onUserRewarded. onUserRewarded appears in no
     * other handler of this class, so a reward reaches MAX from here only.
     */
    @Override
    public final void onRewardedVideoAdClosed() {
        String state = "\u06e8\u06e1\u06db\u06eb\u06e7\u06d8\u06eb\u06e0\u06e6\u06e6\u06d8\u06d8\u06da\u06e0\u06e6\u06d8\u06d6\u06e2\u06d9";
        DXFMaxMediationAdapter logAdapter = null;
        StringBuilder stringBuilder = null;
        // Stays null until the getReward step runs. The reward log and onUserRewarded both use
        // whatever value it holds at that point.
        MaxReward maxReward = null;
        // The hidden message has its own builder and log adapter so it is never mixed into the reward
        // message.
        StringBuilder hiddenBuilder = null;
        DXFMaxMediationAdapter hiddenLogAdapter = null;
        // The label lets the two nested decision loops hand control back to this loop, with
        // continue outer, after they set the outer state.
        outer: while (true) {
            switch (state.hashCode() ^ 0x21b ^ 0xa3cb0a3e) {
                case -1363030185: {
                    return;
                }
                case -992872788: {
                    // Log adapter for the reward line, kept separate from hiddenLogAdapter.
                    logAdapter = this.adapter;
                    state = "\u06ec\u06ec\u06e6\u06e2\u06d9\u06e6\u06d8\u06eb\u06db\u06e0\u06eb\u06e0\u06e0\u06d8\u06e5\u06d9\u06da\u06db\u06e1\u06d8\u06da\u06e5\u06e7\u06ec\u06e8\u06da\u06d6\u06ec\u06db";
                    continue;
                }
                case -889257602: {
                    // Prefix of the reward line. The reward itself is appended in its own step.
                    stringBuilder.append("Rewarded user with reward: ");
                    state = "\u06db\u06d8\u06ec\u06e2\u06eb\u06d8\u06d8\u06db\u06d6\u06e4\u06da\u06d8\u06e1\u06d8\u06e6\u06e7\u06d6\u06df\u06e2\u06d6";
                    continue;
                }
                case -881646815: {
                    // append(Object) goes through String.valueOf, so a null reward is written as
                    // the text null instead of throwing.
                    stringBuilder.append(maxReward);
                    state = "\u06d6\u06e4\u06d9\u06e0\u06da\u06e2\u06dc\u06d6\u06d8\u06e1\u06ec\u06dc\u06e4\u06dc\u06d6\u06d8";
                    continue;
                }
                case -719501320: {
                    // Hidden notice to MAX, the counterpart of the SDK close event.
                    this.listener.onRewardedAdHidden();
                    state = "\u06ec\u06da\u06e1\u06d9\u06e2\u06d6\u06d8\u06d8\u06d9\u06d9\u06d9\u06eb\u06df\u06e5";
                    continue;
                }
                case -620682941: {
                    // Pass-through step that only selects the next state.
                    state = "\u06e0\u06da\u06e5\u06d8\u06db\u06d9\u06e1\u06d8\u06d8\u06d6\u06e8\u06d8\u06e7\u06eb\u06e1\u06dc\u06d8\u06db\u06db\u06e1\u06e1\u06e6\u06e5\u06d8\u06e7\u06d9\u06db";
                    continue;
                }
                case -584064168: {
                    // Prefix of the hidden line. The placement id completes it in a separate step.
                    hiddenBuilder.append("Rewarded ad hidden: ");
                    state = "\u06d6\u06dc\u06e1\u06d8\u06e0\u06d6\u06dc\u06d8\u06d6\u06d8\u06e8\u06d8\u06eb\u06e7\u06db\u06db\u06ec\u06dc\u06d8\u06df\u06e4\u06e6";
                    continue;
                }
                case -217043825: {
                    // The reward line is logged on its own, separate from the hidden line.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06e8\u06dc\u06e5\u06e0\u06e8\u06d8\u06da\u06e0\u06db\u06e5\u06e4\u06e5\u06db\u06e7\u06ec\u06e6\u06d6\u06e2\u06d6\u06e5\u06d8";
                    continue;
                }
                case 26566123: {
                    // Logs the hidden line. hiddenLogAdapter and hiddenBuilder must both have been
                    // set by their own steps first.
                    DXFMaxMediationAdapter.log(hiddenLogAdapter, hiddenBuilder.toString());
                    state = "\u06d7\u06df\u06e2\u06e0\u06eb\u06e0\u06e0\u06d7\u06ec\u06e0\u06ec\u06db\u06eb\u06d6\u06e2";
                    continue;
                }
                case 290606440: {
                    // Separate builder for the hidden line, created fresh on each close.
                    hiddenBuilder = new StringBuilder();
                    state = "\u06d8\u06e4\u06e6\u06d8\u06d7\u06e4\u06d6\u06e7\u06df\u06d8\u06e0\u06e0\u06e0\u06da\u06da\u06e2\u06d9\u06db\u06e6\u06d8\u06ec\u06d9\u06e2\u06e7\u06df\u06df";
                    continue;
                }
                case 398787426: {
                    // Passes the reward to MAX. The state set after this call is the same string
                    // that one exit of the shouldAlwaysRewardUser loop sets. That exit therefore
                    // resumes at the step that follows this call without making the call itself.
                    this.listener.onUserRewarded(maxReward);
                    state = "\u06dc\u06d8\u06da\u06e7\u06e4\u06d7\u06e8\u06d8\u06d6\u06d8\u06e7\u06e6\u06e6\u06e7\u06dc\u06db\u06e7\u06d7\u06d8\u06d8";
                    continue;
                }
                case 480781020: {
                    // Reads the reward from the adapter at close time, using the static helper
                    // with this listener's adapter.
                    maxReward = DXFMaxMediationAdapter.getReward(this.adapter);
                    state = "\u06eb\u06dc\u06e8\u06e6\u06d9\u06dc\u06d8\u06d6\u06db\u06e8\u06da\u06e2\u06d6\u06d8\u06df\u06df\u06dc\u06dc\u06ec\u06e1\u06d8\u06e7\u06e6\u06e4";
                    continue;
                }
                case 502460391: {
                    // Branches on whether the video was played to the end.
                    String innerState = "\u06df\u06e2\u06dc\u06d8\u06e0\u06e1\u06d8\u06e0\u06eb\u06d8\u06d8\u06ec\u06ec\u06db\u06dc\u06db\u06d8";
                    // The inner loop returns control only through continue outer, after setting
                    // the outer state. A plain continue only advances innerState.
                    while (true) {
                        // This switch uses its own XOR constant, so its case values are
                        // independent of the outer switch's.
                        switch (innerState.hashCode() ^ 0xb6dcf384) {
                            case -2143850702: {
                                // Pass-through step inside the decision loop.
                                innerState = "\u06e8\u06e2\u06e0\u06db\u06e2\u06e7\u06d9\u06eb\u06e6\u06e1\u06dc\u06dc\u06db\u06da\u06dc";
                                continue;
                            }
                            case -1209541288: {
                                // Exit back to the outer loop. Its target string also appears as
                                // an exit of the shouldAlwaysRewardUser loop, so the two decisions
                                // can rejoin at the same outer step.
                                state = "\u06e5\u06d7\u06d8\u06e7\u06d8\u06dc\u06d8\u06df\u06e0\u06e6\u06d8\u06da\u06db\u06e8\u06e1\u06da\u06d6\u06d8\u06dc\u06e8\u06ec\u06d7\u06e0\u06d6\u06d8\u06e8\u06e2\u06e8\u06d8";
                                continue outer;
                            }
                            case 735673298: {
                                // Second exit back to the outer loop, taken on the other outcome
                                // of the flag test.
                                state = "\u06e2\u06da\u06e0\u06e7\u06e0\u06d6\u06e8\u06e6\u06e8\u06d8\u06e5\u06df\u06df\u06da\u06e6\u06ec\u06e6\u06d7";
                                continue outer;
                            }
                            case 1078295941: {
                                // Reads the shared flag. A new boolean array starts false, so this
                                // reads false unless the play-end handler or the caller has set
                                // it.
                                innerState = !this.rewardGranted[0] ? "\u06d6\u06d8\u06e7\u06d8\u06e4\u06dc\u06e4\u06e0\u06e4\u06e7\u06d8\u06db\u06e4\u06dc\u06e8\u06d9" : "\u06e4\u06dc\u06e5\u06d8\u06db\u06e1\u06e5\u06e5\u06da\u06e1\u06e1\u06e4\u06e0\u06d6\u06e0\u06eb\u06e4\u06da\u06e5\u06e4\u06dc\u06e7\u06dc\u06ec\u06df\u06e5\u06db\u06e5\u06d8";
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                }
                case 696591772: {
                    // Log adapter reserved for the hidden line.
                    hiddenLogAdapter = this.adapter;
                    state = "\u06eb\u06df\u06e4\u06e7\u06e4\u06e1\u06e0\u06eb\u06d6\u06d8\u06e8\u06d8\u06e1\u06dc\u06e7\u06e6\u06e0\u06e6\u06e2\u06e7\u06ec\u06e5\u06e4\u06e6\u06dc\u06d8";
                    continue;
                }
                case 1164395564: {
                    // Builder for the reward line. It must exist before the reward prefix and the
                    // reward are appended.
                    stringBuilder = new StringBuilder();
                    state = "\u06e4\u06e0\u06e2\u06e6\u06e1\u06db\u06e1\u06db\u06e5\u06eb\u06e1\u06dc\u06d7\u06dc\u06d6\u06e2\u06e2\u06d7";
                    continue;
                }
                case 1647390483: {
                    // Completes the hidden line with the placement id.
                    hiddenBuilder.append(this.placementId);
                    state = "\u06e7\u06dc\u06da\u06df\u06e7\u06e0\u06e0\u06df\u06d8\u06d8\u06e7\u06d9\u06e8\u06d8\u06d6\u06d9\u06da\u06d9\u06e1\u06e5\u06e2\u06df\u06d9\u06df\u06eb\u06d8\u06d8";
                    continue;
                }
                case 1751879402: {
                    // Branches on the adapter's flag before rewarding the user.
                    String innerState = "\u06e2\u06dc\u06df\u06d7\u06db\u06e1\u06d8\u06e7\u06df\u06d7\u06dc\u06db\u06d9\u06e2\u06da\u06df\u06e7\u06d9\u06e2";
                    while (true) {
                        // Both exits of this inner loop set the outer state and resume the outer
                        // loop with continue outer.
                        switch (innerState.hashCode() ^ 0xc0db2507) {
                            // Exit that sets the same state as the step after onUserRewarded, so
                            // the outer loop continues from there.
                            case -1997850399: {
                                state = "\u06dc\u06d8\u06da\u06e7\u06e4\u06d7\u06e8\u06d8\u06d6\u06d8\u06e7\u06e6\u06e6\u06e7\u06dc\u06db\u06e7\u06d7\u06d8\u06d8";
                                continue outer;
                            }
                            case -1477493820: {
                                // Same target as one of the rewardGranted loop's exits, so both
                                // decision loops can lead to the same outer step.
                                state = "\u06e5\u06d7\u06d8\u06e7\u06d8\u06dc\u06d8\u06df\u06e0\u06e6\u06d8\u06da\u06db\u06e8\u06e1\u06da\u06d6\u06d8\u06dc\u06e8\u06ec\u06d7\u06e0\u06d6\u06d8\u06e8\u06e2\u06e8\u06d8";
                                continue outer;
                            }
                            case -1328368326: {
                                // Pass-through step inside the second decision loop.
                                innerState = "\u06e4\u06e5\u06d8\u06d8\u06e7\u06e4\u06d6\u06d6\u06e2\u06d9\u06df\u06d7\u06e1\u06d8\u06d7\u06e1\u06e5\u06d8\u06d9\u06d8\u06eb\u06d7\u06db\u06e1\u06d7\u06e5\u06e0\u06e8\u06dc\u06d7";
                                continue;
                            }
                            case 1661296963: {
                                // Static check on this listener's adapter. Its boolean picks one
                                // of two inner states.
                                innerState = DXFMaxMediationAdapter.shouldAlwaysRewardUser(this.adapter) ? "\u06db\u06d8\u06eb\u06db\u06e1\u06db\u06d7\u06e4\u06d6\u06d8\u06eb\u06dc\u06dc\u06dc\u06eb\u06d6\u06e0\u06e8\u06d7" : "\u06e7\u06e7\u06da\u06e8\u06d8\u06d8\u06df\u06ec\u06e1\u06d8\u06d8\u06e7\u06dc\u06d8\u06e8\u06e7\u06e5\u06d6\u06db\u06dc\u06d8\u06ec\u06ec\u06dc\u06d8";
                                continue;
                            }
                            default: {
                                continue;
                            }
                        }
                    }
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles a failure to display. It converts the SDK error into a MaxAdapterError from its code
     * and message, logs a line with the placement id, and reports onRewardedAdDisplayFailed.
     * Unlike the load-failure handler, the logged line holds no error text.
     */
    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError) {
        String state = "\u06e2\u06e7\u06e5\u06d8\u06e5\u06d6\u06e5\u06d8\u06dc\u06ec\u06e1\u06e1\u06e1\u06e1\u06d9\u06d7\u06e7\u06dc\u06d8\u06e1\u06e8\u06d6\u06d8\u06db\u06e7\u06e1\u06d8\u06d9\u06d7\u06dc";
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        // Holds the converted error between the conversion step and the listener call. It is null
        // until conversion runs.
        MaxAdapterError maxAdapterError = null;
        while (true) {
            switch (state.hashCode() ^ 0xb9 ^ 0xa44a9448) {
                case -2026929523: {
                    // Logs the display-failure line. It needs both the builder and the log adapter
                    // set by earlier steps.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06d7\u06eb\u06d9\u06d6\u06e1\u06e0\u06d9\u06df\u06ec\u06e6\u06e6\u06dc\u06e5\u06df";
                    continue;
                }
                case -1774150895: {
                    // Reports the display failure to MAX with the converted error.
                    this.listener.onRewardedAdDisplayFailed(maxAdapterError);
                    state = "\u06db\u06d9\u06eb\u06ec\u06dc\u06e8\u06d8\u06e2\u06d6\u06e4\u06ec\u06dc\u06d8\u06d9\u06db\u06e1\u06d8";
                    continue;
                }
                case -1762335051: {
                    // Pass-through step that only selects another state.
                    state = "\u06da\u06da\u06ec\u06e2\u06e2\u06e1\u06d8\u06e4\u06e4\u06dc\u06e6\u06e8\u06d8\u06d8\u06d7\u06dc\u06dc\u06d8\u06e7\u06db\u06d6\u06d8\u06eb\u06d6\u06e1\u06df\u06ec\u06eb";
                    continue;
                }
                case -271284201: {
                    // Adds the placement id to the failure line.
                    stringBuilder.append(this.placementId);
                    state = "\u06e6\u06df\u06e6\u06e6\u06e8\u06e8\u06d8\u06e0\u06e8\u06e1\u06d8\u06db\u06dc\u06da\u06e7\u06e6\u06e1\u06e4\u06d9";
                    continue;
                }
                case 247185608: {
                    // Pass-through step that only selects another state.
                    state = "\u06d9\u06e2\u06e2\u06df\u06d7\u06d7\u06e8\u06e7\u06d7\u06da\u06e8\u06e6\u06d8\u06e5\u06d6\u06e7";
                    continue;
                }
                case 717578955: {
                    // Copies the adapter into the local used by the log step.
                    logAdapter = this.adapter;
                    state = "\u06e1\u06dc\u06df\u06d9\u06e6\u06e5\u06d8\u06d8\u06d6\u06e1\u06d8\u06e4\u06e7\u06e5\u06e1\u06eb\u06e5\u06e5\u06d6\u06d9";
                    continue;
                }
                case 1099226155: {
                    // Converts using the code and message read from the SDK error. adError must be
                    // non-null, or getCode throws a NullPointerException.
                    maxAdapterError = DXFMaxMediationAdapter.toMaxAdapterError(adError.getCode(), adError.getMessage());
                    state = "\u06ec\u06d6\u06e5\u06e6\u06e8\u06e5\u06df\u06e6\u06da\u06dc\u06d8\u06da\u06df\u06e1\u06e1\u06dc\u06d8\u06e4\u06d9\u06d7\u06e5\u06e8\u06e2\u06df";
                    continue;
                }
                case 1133042097: {
                    // Fixed prefix of the display-failure line.
                    stringBuilder.append("Rewarded ad failed to display: ");
                    state = "\u06ec\u06da\u06d8\u06ec\u06e1\u06d6\u06d8\u06df\u06e6\u06e8\u06d8\u06e0\u06ec\u06d6\u06e7\u06dc\u06d7\u06e8\u06d8\u06e6\u06df\u06e5\u06d8\u06df\u06eb\u06ec\u06d9\u06e0\u06e1";
                    continue;
                }
                case 1601841479: {
                    // New builder for this failure's line.
                    stringBuilder = new StringBuilder();
                    state = "\u06da\u06d9\u06e8\u06d8\u06e6\u06d9\u06e8\u06e8\u06dc\u06dc\u06d8\u06e0\u06d9\u06dc\u06ec\u06e8\u06ec\u06dc\u06e0\u06d8\u06d8\u06ec\u06e4\u06df";
                    continue;
                }
                case 1772974383: {
                    // Sole exit of the loop.
                    return;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles the video finishing. It marks rewardGranted[0] true for the close handler, tells MAX
     * the video completed, and logs a completion line and a fixed reward line. It does not call
     * onUserRewarded; the reward object is only sent from the close handler.
     */
    @Override
    public final void onRewardedVideoAdPlayEnd() {
        String state = "\u06e7\u06e0\u06e7\u06db\u06e8\u06e0\u06e1\u06eb\u06e4\u06e7\u06da\u06da\u06e1\u06d8\u06d9";
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        while (true) {
            switch (state.hashCode() ^ 0x311 ^ 0x3708c755) {
                case -1725904338: {
                    // Adds the placement id to the completion line.
                    stringBuilder.append(this.placementId);
                    state = "\u06d6\u06df\u06e8\u06d8\u06ec\u06e0\u06eb\u06e2\u06e1\u06d6\u06e0\u06da\u06d8\u06df\u06df\u06e0\u06d6\u06db\u06dc\u06db\u06e2";
                    continue;
                }
                case -1014707180: {
                    // New builder for the completion line.
                    stringBuilder = new StringBuilder();
                    state = "\u06dc\u06e6\u06dc\u06d8\u06e4\u06e8\u06df\u06e7\u06e4\u06da\u06df\u06dc\u06e1\u06e8\u06d6\u06d8";
                    continue;
                }
                case -907125257: {
                    // Sole exit of the loop.
                    return;
                }
                case -768957638: {
                    // Completion notice to MAX.
                    this.listener.onRewardedAdVideoCompleted();
                    state = "\u06e8\u06e7\u06e8\u06eb\u06d8\u06eb\u06dc\u06d6\u06e8\u06e4\u06d7\u06d8\u06d8\u06e7\u06dc\u06e8\u06d8\u06db\u06e2\u06d9\u06e4\u06e0\u06e1\u06d8";
                    continue;
                }
                case 174589297: {
                    // Copies the adapter into the local used by the completion log step.
                    logAdapter = this.adapter;
                    state = "\u06d8\u06e5\u06e6\u06d8\u06e5\u06dc\u06d8\u06d8\u06d9\u06e8\u06d6\u06e1\u06d6\u06d8\u06d8\u06da\u06e1\u06e6\u06e1\u06d8";
                    continue;
                }
                case 568074388: {
                    // Pass-through step that only selects another state.
                    state = "\u06e5\u06da\u06d8\u06e4\u06d6\u06d8\u06df\u06ec\u06d6\u06df\u06e1\u06e8\u06e4\u06e7\u06e6\u06d8";
                    continue;
                }
                case 1162186823: {
                    // Logs the completion line; the reward line is logged in a step of its own.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06da\u06eb\u06df\u06d9\u06eb\u06d8\u06d8\u06e4\u06df\u06df\u06e2\u06dc\u06dc\u06d8\u06e6\u06e8\u06da";
                    continue;
                }
                case 1302424261: {
                    // Sets the shared flag that the close handler tests. Repeated play-end events
                    // leave it true.
                    this.rewardGranted[0] = true;
                    state = "\u06e4\u06e2\u06e8\u06d8\u06e5\u06eb\u06eb\u06e7\u06ec\u06d8\u06d8\u06eb\u06ec\u06e8\u06d8\u06ec\u06e2\u06e4\u06e8\u06d8\u06da\u06df\u06e0\u06d8\u06e5\u06e0\u06df\u06e1\u06e0\u06e8";
                    continue;
                }
                case 1536125200: {
                    // Fixed message logged with the adapter field directly, with no builder and no
                    // placement id.
                    DXFMaxMediationAdapter.log(this.adapter, "Rewarded user with reward.");
                    state = "\u06e1\u06df\u06db\u06e4\u06e2\u06e1\u06d8\u06e2\u06e1\u06db\u06db\u06ec\u06da\u06e8\u06e5\u06d9\u06e0\u06da\u06e7\u06dc\u06e6\u06d6\u06d8\u06eb\u06e6\u06d8";
                    continue;
                }
                case 1649163562: {
                    // Fixed prefix of the completion line.
                    stringBuilder.append("Rewarded ad video completed: ");
                    state = "\u06e7\u06e6\u06e1\u06d9\u06dc\u06eb\u06dc\u06e7\u06e4\u06df\u06e6\u06d8\u06d6\u06e7\u06d9";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles a click. It logs a clicked line with the placement id and forwards the click to MAX
     * with onRewardedAdClicked.
     */
    @Override
    public final void onRewardedVideoAdPlayClicked() {
        String state = "\u06d6\u06e6\u06e0\u06e2\u06e2\u06eb\u06eb\u06e6\u06d7\u06d6\u06d7\u06dc\u06d8\u06eb\u06da\u06e6\u06d8\u06da\u06d9\u06e5\u06d8\u06ec\u06df\u06e1\u06d8\u06e0\u06e8\u06dc";
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        while (true) {
            switch (state.hashCode() ^ 0x24c ^ 0xbfe48709) {
                case -1778140062: {
                    // Logs the clicked line. It needs the builder and the log adapter from their
                    // own steps.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06d7\u06e7\u06d6\u06d8\u06e4\u06d6\u06e1\u06d6\u06dc\u06d9\u06e6\u06d7\u06e7\u06e5\u06df\u06e2\u06e4\u06e7\u06e1\u06e8\u06dc\u06d8";
                    continue;
                }
                case -101405557: {
                    // Click notice to MAX.
                    this.listener.onRewardedAdClicked();
                    state = "\u06e6\u06e7\u06dc\u06e5\u06e8\u06da\u06e1\u06da\u06e8\u06eb\u06eb\u06e4\u06df\u06e0\u06d9\u06e5\u06e1\u06dc\u06d8";
                    continue;
                }
                case 290890390: {
                    // New builder for the clicked line.
                    stringBuilder = new StringBuilder();
                    state = "\u06e1\u06e8\u06da\u06e7\u06d6\u06d6\u06da\u06e0\u06e6\u06d8\u06ec\u06e7\u06d7\u06e1\u06ec\u06d6\u06e0\u06e8\u06ec";
                    continue;
                }
                case 1022152716: {
                    // Fixed prefix of the clicked line. For placement abc, with the prefix
                    // appended first, the line reads "Rewarded ad clicked: abc".
                    stringBuilder.append("Rewarded ad clicked: ");
                    state = "\u06e1\u06e1\u06e5\u06ec\u06dc\u06e8\u06e7\u06e4\u06d6\u06d8\u06e8\u06d9\u06e0\u06e7\u06dc\u06ec\u06db\u06e4\u06d8";
                    continue;
                }
                case 1257484570: {
                    return;
                }
                case 1692438946: {
                    // Copies the adapter into the local used by the log step.
                    logAdapter = this.adapter;
                    state = "\u06d6\u06d9\u06dc\u06d8\u06d8\u06df\u06dc\u06d8\u06ec\u06e8\u06eb\u06df\u06da\u06dc\u06e0\u06e6\u06e8\u06d8\u06e1\u06e8\u06da\u06e4\u06e1\u06d9";
                    continue;
                }
                case 1842305360: {
                    // Adds the placement id to the clicked line.
                    stringBuilder.append(this.placementId);
                    state = "\u06e5\u06df\u06e6\u06d8\u06e4\u06e8\u06da\u06db\u06d9\u06dc\u06d8\u06e4\u06da\u06e6\u06d8\u06eb\u06d6\u06d8\u06d8\u06df\u06df\u06e1\u06e8\u06e4\u06e6\u06db\u06e8\u06d8\u06da\u06e1\u06d9";
                    continue;
                }
                case 1893775036: {
                    // Pass-through step that only selects another state.
                    state = "\u06e1\u06e1\u06e5\u06eb\u06e0\u06dc\u06d9\u06e1\u06df\u06d8\u06e6\u06da\u06e6\u06d8\u06d8\u06df\u06e4\u06d8\u06d8\u06d6\u06d6\u06d6\u06d8\u06dc\u06ec\u06d7\u06d6\u06da\u06dc";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Takes no action. Its only cases set another state or return, with no listener call and no
     * logging. The SDK's reward event therefore changes nothing here, and the reward reaches MAX
     * only through the close handler.
     */
    @Override
    public final void onReward() {
        String state = "\u06d7\u06ec\u06e5\u06d8\u06da\u06ec\u06e8\u06d8\u06e6\u06eb\u06df\u06e0\u06e0\u06e0\u06eb\u06e7\u06e1\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x366 ^ 0x6cc8d40a) {
                case -1425472031: {
                    return;
                }
                case 1976394127: {
                    state = "\u06dc\u06d9\u06d8\u06d8\u06da\u06da\u06eb\u06eb\u06ec\u06ec\u06e1\u06e4\u06dc\u06d8\u06df\u06e0\u06e8\u06d8";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles a successful load. It logs a loaded line with the placement id and reports
     * onRewardedAdLoaded to MAX.
     */
    @Override
    public final void onRewardedVideoAdLoaded() {
        String state = "\u06eb\u06e7\u06e5\u06dc\u06e2\u06e6\u06d8\u06dc\u06e8\u06dc\u06d9\u06df\u06eb\u06e1\u06e7\u06d7\u06ec\u06e2\u06e5\u06ec\u06d7\u06d9\u06d7\u06df\u06e1\u06d8\u06d8\u06d9\u06d8\u06d8";
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        while (true) {
            switch (state.hashCode() ^ 0x3e3 ^ 0x84d0bfff) {
                case -2014503890: {
                    // Load notice to MAX.
                    this.listener.onRewardedAdLoaded();
                    state = "\u06df\u06e2\u06e8\u06d8\u06dc\u06e8\u06eb\u06d8\u06da\u06e1\u06e7\u06e1\u06d8\u06db\u06db\u06e6";
                    continue;
                }
                case -1528007705: {
                    return;
                }
                case -1378938860: {
                    // Adds the placement id to the loaded line.
                    stringBuilder.append(this.placementId);
                    state = "\u06e7\u06e6\u06e1\u06dc\u06d6\u06d6\u06d8\u06e4\u06da\u06e8\u06d8\u06ec\u06da\u06e5\u06e5\u06eb\u06e5\u06d8\u06e0\u06e7\u06d8";
                    continue;
                }
                case -740339423: {
                    // Copies the adapter into the local used by the log step.
                    logAdapter = this.adapter;
                    state = "\u06dc\u06d9\u06d8\u06e2\u06e6\u06e0\u06da\u06db\u06e1\u06dc\u06df\u06dc\u06e2\u06d9\u06e4";
                    continue;
                }
                case -79795400: {
                    // Fixed prefix of the loaded line.
                    stringBuilder.append("Rewarded ad loaded: ");
                    state = "\u06d9\u06e1\u06dc\u06eb\u06eb\u06e1\u06d8\u06d7\u06db\u06e1\u06d8\u06d7\u06e5\u06e7\u06d8\u06ec\u06e2\u06df\u06d7\u06e1\u06e1\u06db\u06db\u06db";
                    continue;
                }
                case 189459622: {
                    // Pass-through step that only selects another state.
                    state = "\u06e5\u06e4\u06d7\u06e8\u06e7\u06d7\u06da\u06e1\u06d6\u06d8\u06d8\u06da\u06dc\u06d6\u06dc\u06e1\u06e8\u06db\u06dc\u06e0\u06d8\u06d7\u06da\u06d7\u06d8\u06d8\u06e1\u06e7\u06e0";
                    continue;
                }
                case 1521578713: {
                    // Logs the loaded line. It needs the builder and the log adapter set by their
                    // own steps.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06e7\u06df\u06d9\u06e4\u06da\u06e5\u06d8\u06ec\u06dc\u06db\u06e2\u06d8\u06e1\u06e7\u06da\u06e1\u06d8\u06e5\u06ec\u06e8\u06e0\u06e1\u06e8\u06e7\u06d9\u06e4\u06d6\u06e0\u06e8\u06d8";
                    continue;
                }
                case 1716102607: {
                    // New builder for the loaded line.
                    stringBuilder = new StringBuilder();
                    state = "\u06e0\u06eb\u06d8\u06d8\u06db\u06dc\u06e8\u06d7\u06e0\u06e5\u06d8\u06db\u06d7\u06e8\u06d8\u06d8\u06e7\u06d7";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }

    /**
     * Handles a load failure. It converts the SDK error, logs a line that puts the placement id in
     * parentheses and ends with the converted error, then reports onRewardedAdLoadFailed. With
     * placement p1, and the pieces appended as prefix, id, suffix, error, the line reads "Rewarded
     * ad (p1) failed to load with error: " followed by the error's text.
     */
    @Override
    public final void onRewardedVideoAdFailed(AdError adError) {
        String state = "\u06e5\u06d7\u06d8\u06d8\u06ec\u06d9\u06ec\u06e1\u06eb\u06e4\u06db\u06e0\u06d9\u06d9\u06e8\u06db\u06e1\u06e0\u06df\u06e5\u06d9\u06e1\u06d8\u06d8\u06e1\u06d9\u06e0\u06d6\u06e8\u06d8";
        StringBuilder stringBuilder = null;
        DXFMaxMediationAdapter logAdapter = null;
        MaxAdapterError maxAdapterError = null;
        while (true) {
            switch (state.hashCode() ^ 0x1e2 ^ 0xf589d3fc) {
                case -1995879989: {
                    // Opening text of the load-failure line, ending in the parenthesis that wraps
                    // the placement id.
                    stringBuilder.append("Rewarded ad (");
                    state = "\u06e6\u06d9\u06e4\u06e0\u06ec\u06e1\u06d9\u06e6\u06e6\u06e1\u06da\u06db\u06e6\u06e8\u06e2\u06dc\u06eb\u06dc\u06d8\u06d9\u06d7\u06e2\u06e1\u06da\u06e5\u06d8\u06d6\u06d8\u06da";
                    continue;
                }
                case -1483223840: {
                    // Copies the adapter into the local used by the log step.
                    logAdapter = this.adapter;
                    state = "\u06e6\u06dc\u06e1\u06ec\u06d9\u06d6\u06e5\u06db\u06e6\u06d8\u06e1\u06e1\u06e6\u06d8\u06e2\u06e6\u06e8\u06d8\u06df\u06da\u06eb\u06df\u06da\u06e6\u06d8";
                    continue;
                }
                case 27529976: {
                    // Placement id placed between the parentheses.
                    stringBuilder.append(this.placementId);
                    state = "\u06e8\u06d6\u06dc\u06e0\u06ec\u06e6\u06e5\u06dc\u06e5\u06d8\u06da\u06db\u06e5\u06d8\u06e7\u06dc\u06d7\u06e6\u06e2\u06ec\u06eb\u06db\u06e8\u06e2\u06da\u06d9";
                    continue;
                }
                case 445983088: {
                    return;
                }
                case 691348262: {
                    // Reports the load failure to MAX with the converted error.
                    this.listener.onRewardedAdLoadFailed(maxAdapterError);
                    state = "\u06db\u06d6\u06d9\u06e2\u06db\u06e5\u06e4\u06da\u06e7\u06e8\u06e1\u06eb\u06e8\u06eb\u06e4\u06e7\u06ec\u06e5";
                    continue;
                }
                case 816722246: {
                    // Logs the load-failure line.
                    DXFMaxMediationAdapter.log(logAdapter, stringBuilder.toString());
                    state = "\u06eb\u06d9\u06e1\u06d8\u06d7\u06df\u06d6\u06d8\u06e5\u06d8\u06df\u06d7\u06d8\u06d8\u06e8\u06e7\u06d6\u06d8\u06eb\u06e5\u06ec\u06eb\u06d8\u06e1\u06d8\u06e5\u06e6\u06dc\u06d8";
                    continue;
                }
                case 882841519: {
                    // New builder for the load-failure line.
                    stringBuilder = new StringBuilder();
                    state = "\u06e1\u06e1\u06d8\u06e7\u06da\u06e4\u06e8\u06e7\u06d8\u06d8\u06e7\u06e2\u06e8\u06ec\u06eb\u06df\u06e4\u06e0\u06e5\u06eb\u06e1\u06dc\u06d9\u06e6";
                    continue;
                }
                case 1058262133: {
                    // Pass-through step that only selects another state.
                    state = "\u06d9\u06e1\u06da\u06d9\u06d7\u06d8\u06df\u06df\u06e6\u06dc\u06d6\u06db\u06ec\u06da\u06ec";
                    continue;
                }
                case 1092373855: {
                    // Closes the parenthesis and introduces the error text.
                    stringBuilder.append(") failed to load with error: ");
                    state = "\u06e0\u06ec\u06e2\u06ec\u06dc\u06e6\u06d8\u06e6\u06da\u06e6\u06d7\u06e4\u06e4\u06e4\u06eb";
                    continue;
                }
                case 1500288229: {
                    // Converts using the code and message of the SDK error. adError must be
                    // non-null, or getCode throws.
                    maxAdapterError = DXFMaxMediationAdapter.toMaxAdapterError(adError.getCode(), adError.getMessage());
                    state = "\u06e5\u06e7\u06e0\u06e7\u06e4\u06d7\u06d9\u06e4\u06e6\u06d8\u06d9\u06dc\u06dc\u06eb\u06d6\u06e2\u06d7\u06e6\u06e1\u06d6\u06d6\u06e6\u06d8\u06e7\u06d8";
                    continue;
                }
                case 1968775290: {
                    // append(Object) writes the error's toString text, or the text null if the
                    // conversion step has not run.
                    stringBuilder.append(maxAdapterError);
                    state = "\u06d7\u06d6\u06e2\u06d7\u06eb\u06e7\u06e5\u06e1\u06dc\u06d8\u06e8\u06e7\u06d8\u06e1\u06e2\u06e1\u06d8\u06e2\u06e5\u06e8\u06ec\u06eb\u06e1\u06d6\u06e4\u06ec";
                    continue;
                }
                case 2137016878: {
                    // Pass-through step that only selects another state.
                    state = "\u06e6\u06d7\u06e8\u06d7\u06da\u06df\u06d9\u06d6\u06d8\u06ec\u06dc\u06d8\u06d8\u06df\u06df\u06e6\u06e2\u06e6\u06d7\u06e1\u06d8\u06e7\u06d8\u06eb\u06e8\u06e4\u06ec\u06db\u06e8\u06d8";
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
    }
}
