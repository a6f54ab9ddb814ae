// Stand-in for the maker's common SDK (com.yoyo.common), not rebuilt here: a marker for an
// activity that shows nothing of its own.
package com.yoyo.common.interfaces;

public interface NoDisplayActivity {
}
