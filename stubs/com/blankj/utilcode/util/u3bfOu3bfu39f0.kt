// Stand-in for blankj utilcode's log utility under its obfuscated class name: writes to logcat through LogUtils.
package com.blankj.utilcode.util

object u3bfOu3bfu39f0 {
    @JvmStatic fun ΟoΟΟo(vararg contents: Any?) = LogUtils.ΟoΟΟo(*contents)
    @JvmStatic fun oOΟoo(vararg contents: Any?) = LogUtils.oOΟoo(*contents)
    @JvmStatic fun οOοΟ0(vararg contents: Any?) = LogUtils.οOοΟ0(*contents)
}
