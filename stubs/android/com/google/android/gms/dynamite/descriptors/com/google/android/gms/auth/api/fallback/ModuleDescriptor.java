package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

/**
 * Stand-in for the Google sign-in module that Play services would provide on a phone. With it
 * present, the sign-in client falls back to its built-in handling, so that sign-out completes on
 * a host without Play services.
 */
public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}
