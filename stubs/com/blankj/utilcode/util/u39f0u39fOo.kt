// Stand-in for blankj utilcode's StringUtils under its obfuscated class and member names.
package com.blankj.utilcode.util

object u39f0u39fOo {
    /** isEmpty */
    @JvmStatic fun OοOΟO(s: CharSequence?) = s.isNullOrEmpty()
}
