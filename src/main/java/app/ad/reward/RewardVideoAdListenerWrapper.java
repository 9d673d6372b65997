/*
 * Builds an AdData from a VAST offer and tells a LoadCallback whether it can be played. loadAd
 * seeds the lists from the offer and parses request.name as XML. addTexts gathers addresses by tag
 * name, addTracking sorts each Tracking element into its list, and the chosen media file goes to
 * AdLoader. The callback always gets the AdData: true with code 0, or false with 1010 on either
 * failure.
 */
package app.ad.reward;

import android.content.Context;
import android.text.TextUtils;

import ads.core.LoadCallback;
import ads.core.VideoInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Loads a VAST video offer: parses its vast_content into the AdData that DXFVideoActivity plays,
 * preloads the media file and creative image, and reports through a LoadCallback.
 */
public final class RewardVideoAdListenerWrapper {
    /**
     * AdData.TrackingEvent types: the VAST Tracking events sent at their points of playback. The
     * others have lists of their own in AdData (complete, pause, mute, skip, close, creativeView).
     */
    public static final int TRACK_START = 0;
    public static final int TRACK_FIRST_QUARTILE = 1;
    public static final int TRACK_MIDPOINT = 2;
    public static final int TRACK_THIRD_QUARTILE = 3;
    public static final int TRACK_RESUME = 4;
    public static final int TRACK_UNMUTE = 5;
    /**
     * Each TRACK_ constant equals its event's index here, so "midpoint" sits at 2 =
     * TRACK_MIDPOINT; reordering this list breaks that match.
     */
    static final List<String> TRACKED_EVENTS =
            Arrays.asList("start", "firstQuartile", "midpoint", "thirdQuartile", "resume", "unmute");

    public static void loadAd(Context context, VideoInfo request, String requestId, LoadCallback callback) {
        AdData adData = new AdData();
        adData.requestId = requestId;
        // The offer's own impression, click and error addresses come with the VAST ones.
        adData.impressionUrls = copy(request.tags);
        adData.clickUrls = copy(request.urls);
        adData.errorUrls = copy(request.chapters);
        adData.endUrls = new ArrayList<>();
        adData.pauseUrls = new ArrayList<>();
        adData.muteUrls = new ArrayList<>();
        adData.skipUrls = new ArrayList<>();
        adData.closeUrls = new ArrayList<>();
        adData.creativeViewUrls = new ArrayList<>();
        adData.trackingEvents = new ArrayList<>();
        String mediaUrl = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            // Any parse failure, including malformed XML, jumps to the catch and ends the load.
            Document vast = factory.newDocumentBuilder().parse(new InputSource(new StringReader(request.name)));
            // getElementsByTagName searches the whole document, so matching addresses from
            // anywhere in it are appended after the offer's own.
            addTexts(vast, "Impression", adData.impressionUrls);
            addTexts(vast, "ClickTracking", adData.clickUrls);
            addTexts(vast, "Error", adData.errorUrls);
            List<String> clickThrough = addTexts(vast, "ClickThrough", new ArrayList<>());
            if (!clickThrough.isEmpty()) {
                adData.clickThroughUrl = clickThrough.get(0);
            }
            List<String> images = addTexts(vast, "StaticResource", new ArrayList<>());
            if (!images.isEmpty()) {
                adData.creative = new AdData.Creative();
                adData.creative.imageUrl = images.get(0);
            }
            NodeList trackings = vast.getElementsByTagName("Tracking");
            for (int i = 0; i < trackings.getLength(); i++) {
                Element tracking = (Element) trackings.item(i);
                // A missing event attribute reads as "", and addTracking drops it just like an
                // unknown event.
                addTracking(adData, tracking.getAttribute("event"), tracking.getTextContent().trim());
            }
            // An mp4 file is preferred; otherwise the first media file is played.
            NodeList mediaFiles = vast.getElementsByTagName("MediaFile");
            boolean mp4 = false;
            // The loop stops right after an mp4 file. For webm A, mp4 B and mp4 C, A is taken
            // first, B replaces it, and C is never read.
            for (int i = 0; i < mediaFiles.getLength() && !mp4; i++) {
                Element mediaFile = (Element) mediaFiles.item(i);
                String url = mediaFile.getTextContent().trim();
                mp4 = "video/mp4".equals(mediaFile.getAttribute("type"));
                if (!url.isEmpty() && (mediaUrl == null || mp4)) {
                    mediaUrl = url;
                }
            }
        } catch (Exception e) {
            // The AdData built so far still goes to the callback along with the failure.
            callback.onLoad(false, adData, "load success,check failure,reason:vast is invalid", 1010);
            return;
        }
        // A null mediaUrl, left when no MediaFile had text, makes load return false.
        if (!new AdLoader(context, adData).load(mediaUrl)) {
            callback.onLoad(false, adData, "load success,check failure,reason:media file is null", 1010);
            return;
        }
        callback.onLoad(true, adData, null, 0);
    }

    static void addTracking(AdData adData, String event, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The type is the event's list position: "start" gives 0 and "thirdQuartile" 3, while -1
        // falls through to the named lists.
        int type = TRACKED_EVENTS.indexOf(event);
        if (type >= 0) {
            AdData.TrackingEvent trackingEvent = null;
            // Only one TrackingEvent per type is ever created, so the search finds at most one,
            // and a type's urls accumulate in it.
            for (AdData.TrackingEvent e : adData.trackingEvents) {
                if (e.type == type) {
                    trackingEvent = e;
                }
            }
            if (trackingEvent == null) {
                trackingEvent = new AdData.TrackingEvent();
                trackingEvent.type = type;
                trackingEvent.urls = new ArrayList<>();
                adData.trackingEvents.add(trackingEvent);
            }
            // Repeated addresses are not removed, so a duplicated Tracking element is listed
            // twice.
            trackingEvent.urls.add(url);
        } else if ("complete".equals(event)) {
            adData.endUrls.add(url);
        } else if ("pause".equals(event)) {
            adData.pauseUrls.add(url);
        } else if ("mute".equals(event)) {
            adData.muteUrls.add(url);
        } else if ("skip".equals(event)) {
            adData.skipUrls.add(url);
        } else if ("close".equals(event) || "closeLinear".equals(event)) {
            adData.closeUrls.add(url);
        } else if ("creativeView".equals(event)) {
            adData.creativeViewUrls.add(url);
        }
    }

    /**
     * Returns the list it was given, typed as the caller's own, so a caller can fill a new list
     * and use it in one step.
     */
    static <T extends List<String>> T addTexts(Document vast, String tag, T out) {
        NodeList nodes = vast.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out;
    }

    static ArrayList<String> copy(List<String> urls) {
        // The copy keeps the VAST additions out of the request's own lists, and null becomes an
        // empty list.
        return urls != null ? new ArrayList<>(urls) : new ArrayList<>();
    }
}
