// Stand-in for HighlightPro's rounded-rectangle highlight shape (obfuscated name of the app's build).
package com.hyy.highlightpro.shape

class u39fu39fou39f0(val radiusX: Float, val radiusY: Float, val blurRadius: Float)
