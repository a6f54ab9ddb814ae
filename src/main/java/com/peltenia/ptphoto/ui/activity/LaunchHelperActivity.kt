/*
 * Passes the data URI of each received intent, whether it arrives at creation or through
 * onNewIntent, to UriRouter.handleUri with the application context. The activity then finishes.
 * Any exception from routing is logged rather than propagated, and a touch on the activity also
 * closes it.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.yoyo.common.interfaces.NoDisplayActivity
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.UriRouter

class LaunchHelperActivity : AppCompatActivity(), NoDisplayActivity {
    private val TAG = StringDecoder.decode("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""))
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", "")+intent);

        // A null intent skips routing, but the activity still finishes.
        if (intent != null) {
            try{
                UriRouter.handleUri(applicationContext, intent.data);
            }catch (e:Exception){
                u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", "")+e);
            }
        }
        finish()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        u3bfOu3bfu39f0.oOΟoo(TAG, StringDecoder.decode("", ""))
        handleIntent(intent);
    }

    /**
     * Any touch that reaches the activity closes it, and the event then goes to the default
     * handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        finish()
        return super.onTouchEvent(event)
    }
}
