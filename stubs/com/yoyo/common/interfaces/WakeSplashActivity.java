// Stand-in for the maker's common SDK (com.yoyo.common), not rebuilt here: a marker that an
// activity may bring the splash back when the app wakes.
package com.yoyo.common.interfaces;

public interface WakeSplashActivity {
}
