/*
 * Keeps entries in access order (the true flag) and evicts the least recently used one whenever an
 * insert pushes size above config.maxSize.
 */
package app.cache;

import app.runtime.CacheConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap
{
    public final app.runtime.CacheConfig config;

    public LruCache(CacheConfig cacheconfig, int i)
    {
        super(i, 0.75F, true);
        config = cacheconfig;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry)
    {
        return size() > config.maxSize;
    }
}
