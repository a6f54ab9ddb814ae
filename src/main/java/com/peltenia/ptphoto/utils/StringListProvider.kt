/*
 * Builds a new mutable list of 26 strings, each from its own StringDecoder.decode call in a fixed
 * order, and returns it as a read-only List.
 */
package com.peltenia.ptphoto.utils

import com.peltenia.ptphoto.StringDecoder

// Helper class to build string list from StringDecoder calls
class StringListProvider {
    /**
     * Every call creates a new list and runs all the decode calls again, so a caller that needs
     * the values several times should keep the result. Callers reach entries by position, and the
     * positions follow the order of the calls below, so inserting or removing a call shifts every
     * later index.
     */
    fun buildStringList(): List<String> {
        val result = mutableListOf<String>()
        
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        result.add(StringDecoder.decode("", ""))
        
        return result
    }
}
