// Stand-in for HighlightPro's MarginOffset (obfuscated name of the app's build): the tip view's margins.
package com.hyy.highlightpro.ou39fu39fu39fu39f

data class u39fOOou3bf(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
