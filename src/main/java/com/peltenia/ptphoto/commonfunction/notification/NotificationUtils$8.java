/*
 * Builds a string map of up to three entries from one notification bean: its id as text, a fixed
 * decoded value, and its click URL. The URL entry is added only when Uri.parse accepts it.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.net.Uri;

import com.peltenia.ptphoto.commonfunction.notification.bean.NotificationBean;
import com.peltenia.ptphoto.StringDecoder;

import java.util.HashMap;

class NotificationUtils$8 extends HashMap<String, String> {

    final NotificationUtils outer;
    final NotificationBean val$notificationBean;

    NotificationUtils$8(NotificationUtils outer, NotificationBean notificationBean) throws Error {
        this.outer = outer;
        this.val$notificationBean = notificationBean;
        put(StringDecoder.decode("", ""), "" + this.val$notificationBean.getId());
        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        try {
            Uri.parse(this.val$notificationBean.getClickUrl());
            put(StringDecoder.decode("", ""), this.val$notificationBean.getClickUrl());
        } catch (Exception e) {
        }
    }
}
