/*
 * Settings screen that extends AppCompatActivity directly and does all its work in onCreate.
 * onCreate inflates the layout, styles the status bar and attaches a click handler to each row.
 * Three rows start WebActivity with two extras whose keys and values come from StringDecoder. The
 * about row and the PersonRecommendActivity row start their own screens without extras. Every
 * launch adds FLAG_ACTIVITY_NEW_TASK and swallows any exception, so a failed launch leaves the
 * user on this screen with no message.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.elvetor.yyplat.util.DeviceInfoUtil
import com.elvetor.yyplat.util.SignUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication

class SettingActivity2 : AppCompatActivity(

) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the findViewById calls below, or those lookups find
        // nothing and attaching the listeners throws.
        setContentView(R.layout.activity_setting_appstore)

        // Light mode gives dark status-bar icons, to suit the light content drawn under the bar
        // once it is made transparent on the next line.
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)

        // The back arrow only closes this activity and sets no result.
        findViewById<View>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Starts WebActivity with two decoded extras. The next row repeats the same pattern and
        // differs only in the arguments passed to StringDecoder.
        findViewById<View>(R.id.layout_yhxy).setOnClickListener {
            try {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }

        findViewById<View>(R.id.layout_yszc).setOnClickListener {
            try {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }

        // The about screen is started with no extras.
        findViewById<View>(R.id.layout_about).setOnClickListener {

            try {
                val intent = Intent(this, AboutActivity2::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }

        // Unlike the other web rows, the second extra here is assembled on every click. The
        // version name, Build fields and values read through YoYoApplication.getInstance() are
        // therefore current at click time. If any of these calls throws, the catch skips the
        // launch entirely.
        findViewById<View>(R.id.layout_yjfk).setOnClickListener {
            try {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Page address carries app version, SDK level, device ids, model, brand and a signature
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    ) + StringDecoder.decode("", "") + AppUtils.getAppVersionName() + StringDecoder.decode(
                        "",
                        ""
                    ) + Build.VERSION.SDK_INT + StringDecoder.decode("", "") + DeviceInfoUtil.getDeviceId(
                        YoYoApplication.getInstance()
                    ) + StringDecoder.decode("", "") + Build.MODEL + StringDecoder.decode(
                        "",
                        ""
                    ) + Build.BRAND + StringDecoder.decode(
                        "",
                        ""
                    ) + DeviceInfoUtil.getOaid(
                        YoYoApplication.getInstance()
                    ) + StringDecoder.decode(
                        "",
                        ""
                    ) + SignUtil.sign(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }


        // Starts PersonRecommendActivity without extras. As with every row, an exception is caught
        // silently.
        findViewById<View>(R.id.layout_gxhtj).setOnClickListener {
            try {
                val intent = Intent(this, PersonRecommendActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (_: Exception) {
            }
        }


    }


}
