// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar) cache.SetCookieCache: in-memory cookies,
// one per (name, domain, path, secure, hostOnly); a newer cookie replaces the older one.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    /**
     * A list in insertion order, where a replacing cookie goes to the end; the library keeps its
     * cookies in a HashSet, whose iteration order is undefined.
     */
    private final List<Cookie> cookies = new ArrayList<>();

    static boolean sameIdentity(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.removeIf(old -> sameIdentity(old, cookie));
            cookies.add(Objects.requireNonNull(cookie));
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    /** Iterates over a snapshot; remove() takes the cookie out of the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final Iterator<Cookie> snapshot = new ArrayList<>(cookies).iterator();
        return new Iterator<Cookie>() {
            private Cookie current;

            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public Cookie next() {
                current = snapshot.next();
                return current;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(current);
                }
            }
        };
    }
}
