/*
 * Holds one day's date, its step count and a changeable goal.
 */
package com.peltenia.ptphoto.ui.stepdatabase

class StepSnapshot(val date: String, val steps: Int, var goal: Int)
