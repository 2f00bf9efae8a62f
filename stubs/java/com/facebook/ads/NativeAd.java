// Stand-in for Audience Network's NativeAd: the type of the editor's field; nothing creates one.
package com.facebook.ads;

public class NativeAd implements Ad {
}
