package com.brivatix.dki.ancol;

import com.scottyab.rootbeer.RootBeer;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The phone's binaries as RootBeer looks for them. Robolectric is the phone, but RootBeer's file,
 * shell and native probes would look at the host that runs it; they look here instead. The other
 * checks (build tags, root apps) run as they are against Robolectric's phone.
 */
@Implements(RootBeer.class)
public class ShadowRootBeer {
    /** The binaries on the phone: a test or run adds "su" to set up a rooted phone. */
    public static final Set<String> binaries = new HashSet<>();

    @Implementation
    protected boolean checkForBinary(String name) {
        return binaries.contains(name);
    }

    @Implementation
    protected boolean checkSuExists() {
        return binaries.contains("su");
    }

    @Implementation
    protected boolean checkForRootNative() {
        return binaries.contains("su");
    }

    @Implementation
    protected boolean checkForRWPaths() {
        return false;
    }

    @Implementation
    protected boolean checkForDangerousProps() {
        return false;
    }

    @Resetter
    public static void reset() {
        binaries.clear();
    }
}
