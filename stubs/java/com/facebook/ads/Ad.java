// Stand-in for Audience Network's Ad: the type the listener callbacks name.
package com.facebook.ads;

public interface Ad {
}
