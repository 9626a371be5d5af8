/*
 * Size-bounded cache, capacity 20, that maps a string key to a config entry and computes misses
 * through the measurement service. On a miss, create checks the key and prepares the service. Only
 * when a stored config for the key exists and its p() is nonzero does it call applyConfig or
 * loadConfig and then read the key's entry from the service's entry cache.
 */
package app.analytics;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.v2_2;
import com.google.android.gms.internal.measurement.w_2;

import collection.LruCache;
import util.ParcelReader;

import java.util.LinkedHashMap;

public final class ConfigCache extends LruCache {
    public final MeasurementService measurementService;
    public ConfigCache(MeasurementService measurementService) {
        super(20);
        this.measurementService = measurementService;
    }

    @Override
    public final Object create(Object featureFlagsKey) {
        String str = (String) featureFlagsKey;
        ParcelReader.checkString(str);
        MeasurementService measurementService = this.measurementService;
        measurementService.prepare();
        ParcelReader.checkString(str);
        w_2 configEntry = null;
        // Stays false for an empty key, a missing config or one whose p() is 0, and create then
        // returns null.
        boolean hasConfig = false;
        if (!TextUtils.isEmpty(str)) {
            v2_2 configValue = (v2_2) measurementService.configs.getOrDefault(str, null);
            if (configValue != null && configValue.p() != 0) {
                hasConfig = true;
            }
        }

        if (hasConfig) {
            if (measurementService.configs.containsKey(str) && measurementService.configs.getOrDefault(str, null) != null) {
                measurementService.applyConfig(str, (v2_2) measurementService.configs.getOrDefault(str, null));
            } else {
                measurementService.loadConfig(str);
            }

            LruCache lruCache = measurementService.entryCache;
            LinkedHashMap linkedHashMap;
            // The entry cache's map is copied while holding that cache's own lock, so the lookup
            // below reads a consistent snapshot rather than a map another thread may be changing.
            synchronized (lruCache) {
                linkedHashMap = new LinkedHashMap(lruCache.map);
            }

            configEntry = (w_2) linkedHashMap.get(str);
        }
        return configEntry;
    }
}
