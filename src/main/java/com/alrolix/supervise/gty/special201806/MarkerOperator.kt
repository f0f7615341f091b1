/*
 * Keeps Marker lists keyed by a type string, so all markers of one type can be replaced in the
 * cache or removed from the map together.
 */
package com.alrolix.supervise.gty.special201806

import com.amap.api.maps.model.Marker

/**
 * 地图marker的统一管理类，实现按类型缓存marker以及清除指定marker
 */
class MarkerOperator {
    val cacheMarkers = HashMap<String, ArrayList<Marker>>()

    /**
     * 以markerType为key，缓存指定的所有marker
     */
    fun cacheMarkers(markerType: String, markers: ArrayList<Marker>) {
        // getOrPut keeps one list per type; its contents are replaced by a copy of the given
        // markers.
        cacheMarkers.getOrPut(markerType, { arrayListOf<Marker>() })
            .apply { clear(); addAll(markers) }

    }

    /**
     * 清除某个类型的所有marker
     */
    fun clearMarkers(markerType: String) {
        cacheMarkers[markerType]?.forEach { it.remove() }
    }
}
