/*
 * Maps String keys to LangPack values on top of HashMap. Each final override of an Object-typed
 * method first checks the argument's type. On a mismatch it returns false, null or the supplied
 * default. Otherwise it casts and forwards to a typed overload that calls the HashMap method. The
 * view and size overrides likewise route through getEntries, getKeys, getSize and getValues.
 */
package com.zalnetia.translation;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FileModel extends HashMap<String, LangPack> {
    
    @Override
    public final boolean containsKey(Object key) {
        // Null also fails this instanceof test, so a null key yields false here.
        if (!(key instanceof String)) {
            return false;
        }
        // The cast picks the String overload; without it the call would resolve to this same
        // method and recurse until the stack overflows.
        return containsKey((String) key);
    }

    public boolean containsKey(String key) {
        return super.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof LangPack)) {
            return false;
        }
        return containsValue((LangPack) value);
    }

    public boolean containsValue(LangPack p) {
        return super.containsValue(p);
    }

    @Override
    public final Set<Map.Entry<String, LangPack>> entrySet() {
        return getEntries();
    }

    public Set<Entry<String, LangPack>> getEntries() {
        return super.entrySet();
    }

    @Override
    public final LangPack get(Object key) {
        // Returning null here looks the same to callers as a missing key.
        if (!(key instanceof String)) {
            return null;
        }
        return get((String) key);
    }

    public LangPack get(String key) {
        return super.get(key);
    }

    @Override
    public final LangPack getOrDefault(Object key, LangPack p) {
        if (!(key instanceof String)) {
            // A non-String key gives back the caller's default p, not null.
            return p;
        }
        return getOrDefault((String) key, p);
    }

    public LangPack getOrDefault(String key, LangPack p) {
        return super.getOrDefault(key, p);
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int getSize() {
        return super.size();
    }

    @Override
    public final Collection<LangPack> values() {
        return getValues();
    }

    public Collection<LangPack> getValues() {
        return super.values();
    }

    @Override
    public final LangPack remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return remove((String) key);
    }

    public LangPack remove(String key) {
        return super.remove(key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // True only when key is a String and value a LangPack, and HashMap then removes the entry
        // only if key currently maps to that value.
        return !(key instanceof String) ? false : value instanceof LangPack ? remove((String) key, (LangPack) value) : false;
    }

    public boolean remove(String key, LangPack value) {
        return super.remove(key, value);
    }
}
