/*
 * Groups values under keys. Each key gets its own insertion-ordered set, created on the first put,
 * so a value repeated under the same key is kept once.
 */
package com.fenrito.android.platform.util;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 一个键对应多个值（按加入顺序、不重复）的映射
 */
public class MultiMap<K, V> {
    private final Map<K, Set<V>> map = new HashMap<>();

    /**
     * 给 key 加入一个值
     */
    public void put(K key, V value) {
        Set<V> set = map.get(key);
        if (set == null) {
            // LinkedHashSet keeps first-insertion order and ignores duplicates, so re-adding an
            // existing value does not move it.
            set = new LinkedHashSet<>();
            map.put(key, set);
        }
        set.add(value);
    }

    /**
     * key 的全部值（即内部集合，修改它会改变本映射）；从未加入过时为 null
     */
    public Set<V> getAll(K key) {
        return map.get(key);
    }
}
