/*
 * Calls the fragment's shakeRedPacket only when a boolean stored in KvCache is true; because the
 * default is true, a key with no stored value counts as enabled.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

class ShakeStartAction(
    private val fragment: RedPacketShakeFragment
) : () -> Unit {
    override fun invoke() {
        val ringtonePref = KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (ringtonePref) {
            fragment.shakeRedPacket()
        }
    }
}
