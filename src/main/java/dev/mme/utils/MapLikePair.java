/*
 * Mutable key-value pair, buildable from a Map.Entry, with static helpers that gather pairs into a
 * HashMap or an insertion-ordered LinkedHashMap.
 */
package dev.mme.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapLikePair<K, V> {

    private K key;
    private V value;

    public MapLikePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public MapLikePair(Map.Entry<K, V> entry) {
        this(entry.getKey(), entry.getValue());
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public static <K, V> LinkedHashMap<K, V> toLinkedMap(Collection<MapLikePair<K, V>> mapLikePairCollection) {
        // The raw cast is sound because passing true makes toMapInternal build a LinkedHashMap.
        return (LinkedHashMap) toMapInternal(mapLikePairCollection, true);
    }

    public static <K, V> Map<K, V> toMap(Collection<MapLikePair<K, V>> mapLikePairCollection) {
        return toMapInternal(mapLikePairCollection, false);
    }

    private static <K, V> Map<K, V> toMapInternal(Collection<MapLikePair<K, V>> mapLikePairCollection, boolean linked) {
        final Map<K, V> result = linked ? new LinkedHashMap<>() : new HashMap<>();

        // Later pairs overwrite earlier ones with an equal key, so (a,1),(a,2) yields {a=2}. When
        // linked, a duplicate key keeps its first position.
        mapLikePairCollection.forEach(e -> result.put(e.key, e.value));

        return result;
    }

}
