/*
 * Builds a one-entry string map whose only entry holds the captured id as text; outer and val$id
 * keep the constructor arguments.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import com.peltenia.ptphoto.StringDecoder;

import java.util.HashMap;

class NotificationUtils$5 extends HashMap<String, String> {

    final NotificationUtils outer;
    final int val$id;

    NotificationUtils$5(NotificationUtils outer, int i) {
        this.outer = outer;
        this.val$id = i;
        // The id is stored as decimal text, so 7 becomes "7".
        put(StringDecoder.decode("", ""), "" + i);
    }
}
