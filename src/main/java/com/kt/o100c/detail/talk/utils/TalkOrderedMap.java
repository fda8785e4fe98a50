/*
 * Map that remembers key insertion order: values live in a HashMap, while a parallel key list
 * gives each key an index, so indexOf and getValueAt work by position. put and remove keep the two
 * in step. When parceled, the key list and the value map are each written after a count and a
 * class whose class loader the reader uses.
 */
package com.kt.o100c.detail.talk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class TalkOrderedMap<K, V> implements Parcelable {
    public static final Parcelable.Creator<TalkOrderedMap> CREATOR =
            new TalkOrderedMapCreator();

    private final ArrayList<K> keys = new ArrayList<K>();
    private final HashMap<K, V> values = new HashMap<K, V>();

    public TalkOrderedMap() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: key count, key class, key list, value
     * count, value class, value map. A zero count means nothing more was written for that part.
     */
    TalkOrderedMap(Parcel source) {
        int keySize = source.readInt();
        if (keySize > 0) {
            Class<?> keyType = (Class<?>) source.readSerializable();
            if (keyType != null) {
                source.readList(keys, keyType.getClassLoader());
            }
        }

        int valueSize = source.readInt();
        if (valueSize > 0) {
            Class<?> valueType = (Class<?>) source.readSerializable();
            if (valueType != null) {
                source.readMap(values, valueType.getClassLoader());
            }
        }
    }

    public int indexOf(K key) {
        return keys.indexOf(key);
    }

    public V getValueAt(int index) {
        V v = null;

        // Out-of-range indexes return null rather than throw.
        if (index >= 0 && index < keys.size()) {
            K key = keys.get(index);
            if (key != null) {
                v = values.get(key);
            }
        }

        return v;
    }

    public V put(K key, V value) {
        V old = values.put(key, value);
        // Only a key with no previous value is appended, so replacing a value keeps the key's
        // slot; e.g. put(a,1), put(b,2), put(a,3) leaves order a, b, and getValueAt(0) returns 3.
        if (old == null) {
            keys.add(key);
        }

        return old;
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    public int size() {
        return keys.size();
    }

    public V get(K key) {
        return values.get(key);
    }

    public V remove(K key) {
        V removed = values.remove(key);
        if (removed != null) {
            // List removal scans for the key, so its cost grows with size.
            keys.remove(key);
        }

        return removed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int keySize = keys.size();
        dest.writeInt(keySize);
        if (keySize > 0) {
            K key = keys.get(0);
            // The first key's class stands for all keys, and the reader uses it only to obtain a
            // class loader.
            dest.writeSerializable(key.getClass());
            dest.writeList(keys);
        }

        int valueSize = values.size();
        dest.writeInt(valueSize);
        if (valueSize > 0) {
            V value = values.get(keys.get(0));
            dest.writeSerializable(value.getClass());
            dest.writeMap(values);
        }
    }
}
