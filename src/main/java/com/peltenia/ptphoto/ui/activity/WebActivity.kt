package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltenia.ptphoto.ui.fragment.web.WebFragment

/** Shows a web page in [WebFragment]; the fragment reads the address and flags from this activity's intent. */
open class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, WebFragment()).commit()
        }
    }
}
