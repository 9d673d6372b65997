/*
 * Holds the attributes of one video: typed descriptors, name, cover, duration, string lists and a
 * category, all fixed at construction. The ready flag, the URL lists and title stay mutable, and
 * the constructor leaves them at false and null.
 */
package ads.core;

import app.ad.reward.AudioTrack;
import app.ad.reward.Quality;
import app.ad.reward.Resolution;
import app.ad.reward.Subtitle;

import java.util.ArrayList;
import java.util.List;

public final class VideoInfo {
    public final Resolution source;
    public final Quality format;
    public final Subtitle codec;
    public final AudioTrack quality;
    public final String name;
    public final String cover;
    public final double duration;
    public final List<String> tags;
    public final List<String> urls;
    public final String category;
    public final List<String> subtitles;
    public final List<String> audioTracks;
    public final List<String> chapters;
    public boolean ready;
    public List<String> closeUrls;
    public List<String> pauseUrls;

    public String title;

    /**
     * Stores each argument by position: resolution in source, quality in format, subtitle in codec
     * and audioTrack in quality. The lists are kept as passed rather than copied, so later changes
     * by the caller show through.
     */
    public VideoInfo(Resolution resolution, Quality quality, Subtitle subtitle, AudioTrack audioTrack,
                      String name, String cover, double duration,
                      ArrayList tags, ArrayList urls, String category,
                      ArrayList subtitles, ArrayList audioTracks, ArrayList chapters) {
        this.source = resolution;
        this.format = quality;
        this.codec = subtitle;
        this.quality = audioTrack;
        this.name = name;
        this.cover = cover;
        this.duration = duration;
        this.tags = tags;
        this.urls = urls;
        this.category = category;
        this.subtitles = subtitles;
        this.audioTracks = audioTracks;
        this.chapters = chapters;
    }
}
