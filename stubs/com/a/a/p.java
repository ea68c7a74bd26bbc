// Stand-in for the image loading library's memory policy (shortened name com.a.a.p).
package com.a.a;

/**
 * Here NO_CACHE also skips storing, which the library leaves to a separate NO_STORE value.
 */
public enum p {
    /** Neither read from nor kept in the memory cache. */
    NO_CACHE
}
