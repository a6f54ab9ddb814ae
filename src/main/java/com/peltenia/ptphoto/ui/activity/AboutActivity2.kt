package com.peltenia.ptphoto.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltenia.ptphoto.ui.fragment.setting.AboutUsFragment

/** Shows [AboutUsFragment] outside the navigation graph; its back button finishes this activity. */
class AboutActivity2 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AboutUsFragment()).commit()
        }
    }
}
