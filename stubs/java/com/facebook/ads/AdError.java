// Stand-in for Audience Network's AdError: the type onError names; the stand-ins report none.
package com.facebook.ads;

public class AdError {
}
