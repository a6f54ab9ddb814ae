// Stand-in for HighlightPro's Constraints (obfuscated names of the app's build): where a guide's tip view
// sits against the highlighted view. Each side is an object; `a.ΟΟoΟ0(b)` joins two sides.
package com.hyy.highlightpro.ou39fu39fu39fu39f

sealed class u39fu39fou39f0 {
    /** This side itself, as Java sees an object's instance. */
    val ΟΟoΟ0: u39fu39fou39f0 get() = this

    /** This side joined with [other]. */
    fun ΟΟoΟ0(other: u39fu39fou39f0): List<u39fu39fou39f0> = listOf(this, other)

    /** Tip below the highlight. */
    object OO0oO : u39fu39fou39f0()

    /** Tip's start on the highlight's start. */
    object oOu39foo : u39fu39fou39f0()

    /** Tip above the highlight. */
    object O0Ou3bfu3bf : u39fu39fou39f0()

    /** Tip's end on the highlight's end. */
    object ou39fu39fu39fu39f : u39fu39fou39f0()
}
