/*
 * Plain serializable data holders: a bundle with an id and lists of click, impression and video
 * URLs, plus nested types pairing a slot's config with its creative and grouping a slot with its
 * items.
 */
package app.ad.reward;

import ads.core.CachedList;
import ads.core.PendingRecords;

import java.io.Serializable;
import java.util.ArrayList;

public final class AdBundle implements Serializable {
    public String id;
    public ArrayList clickUrls = new ArrayList<>();
    public ArrayList impressionUrls = new ArrayList<>();
    public ArrayList videoUrls = new ArrayList<>();

    public static final class AdSlot implements Serializable {
        public CachedList config;
        public PendingRecords creative;
    }

    public static final class AdGroup implements Serializable {
        public AdSlot slot;
        public ArrayList items = new ArrayList<>();
    }
}
