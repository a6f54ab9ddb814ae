/*
 * Shows one bundled picture, chosen by an index in the launching intent, and lets the user save it
 * to the shared Pictures collection or set it as the device wallpaper. initView resolves the
 * drawable resource id once and hands it to the save and wallpaper click handlers. Both actions
 * rasterise the drawable through drawableToBitmap, and both call showAd, which looks up an ad
 * configuration by event id before showing anything. The save path first checks, and if needed
 * requests, two permissions. The fromShare flag picks the wallpaper button label and which
 * tracking event each action sends.
 */
package com.peltenia.ptphoto.ui.activity

import android.app.WallpaperManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityPrivacyPictureDetailBinding
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.permission.PermissionCallback
import com.peltenia.ptphoto.utils.permission.PermissionRequester
import java.io.FileOutputStream
import java.io.IOException
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import UiHelpers.Callbacks.permission.PermissionChecker

/**
 * 私密空间图片详情页
 */
class PrivacyPictureDetailActivity : BaseActivity1<BaseViewModel, ActivityPrivacyPictureDetailBinding>() {
    /**
     * Set on the first save tap and never cleared in this class, so only the first save per
     * Activity instance shows the ad, sends the event and writes the file; later taps do nothing.
     * The wallpaper path does not check it.
     */
    private var adShown = false
    /**
     * Read from the intent in initView; every tracking call below branches on it.
     */
    private var fromShare = false

    // 设置壁纸
    private fun setWallpaper(resourceId: Int) {
        val drawable = ContextCompat.getDrawable(this, resourceId)
        // A null drawable leaves bitmap null instead of throwing here.
        val bitmap = drawable?.let { drawableToBitmap(it) }
        val wallpaperManager = WallpaperManager.getInstance(this)
        try {
            // The toast and ad come after setBitmap inside the try, so they run only when no
            // IOException is thrown.
            wallpaperManager.setBitmap(bitmap)

            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            
            // 壁纸设置成功后展示广告
            showAd(165)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // 将Drawable转换为Bitmap
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // The bitmap uses the drawable's intrinsic size; for example, 1080×1920 at ARGB_8888 (4
        // bytes per pixel) takes 8,294,400 bytes.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        // The bounds match the canvas, which equals the intrinsic size, so the drawable fills the
        // bitmap without scaling.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // 保存图片到相册
    fun saveImageToGallery(resourceId: Int) {
        val drawable = ContextCompat.getDrawable(this, resourceId)
        val bitmap = drawable?.let { drawableToBitmap(it) }

        // Declared outside the try so the finally block can close it on both paths.
        var outputStream: FileOutputStream? = null
        // If insert returns a null Uri, or no stream can be opened, the IOException thrown below
        // is caught here. Nothing is written, and the toast in finally still appears.
        try {
            // 创建文件名
            val fileName = StringDecoder.decode("", "") + resourceId + StringDecoder.decode("", "")

            // 创建ContentValues对象来存储图片信息
            val contentValues = ContentValues().apply {
                put(StringDecoder.decode("", ""), fileName)
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), Environment.DIRECTORY_PICTURES)
            }

            // 插入图片到MediaStore
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // 获取图片的输出流
            outputStream = (uri?.let { contentResolver.openOutputStream(it) }
                ?: throw IOException(StringDecoder.decode("", ""))) as FileOutputStream

            // 将Bitmap压缩到输出流
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)

        } catch (e: IOException) {
            // Only IOException is caught; other exceptions propagate after the finally block runs.
            e.printStackTrace()

        } finally {
            // 显示提示并关闭输出流
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            // The toast in finally runs whether or not the bitmap was written.
            outputStream?.close()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this, false)
        Ou3bfOu39fO_2.OoοOO(this)
        
        // 判断是否从分享过来进入
        fromShare = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (fromShare) {
            // When opened from a share, the wallpaper button gets a different label.
            mViewBind.tvSetWallpaper.text = StringDecoder.decode("", "")
        }
        
        val bundle = intent
        // A missing extra yields index 0.
        val index = bundle.getIntExtra(StringDecoder.decode("", ""), 0)
        val imageName = StringDecoder.decode("", "") + index
        // The resource name is a decoded prefix followed by the index, so index 3 gives prefix +
        // "3". getIdentifier returns 0 when no resource has that name.
        val resourceId = getResources().getIdentifier(imageName, StringDecoder.decode("", ""), getPackageName())

        // 设置ImageView的源
        mViewBind.ivPicture.setImageResource(resourceId)

        // 定义需要检查的权限
        val permissions = arrayOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // 返回点击事件
        setOnclickNoRepeat(mViewBind.btnBack) {
            finish()
        }
        // 设置点击事件
        setOnclickNoRepeat(mViewBind.btnSave) {
            // 检查是否已经拥有所需权限
            val isGranted = PermissionChecker.isGranted(YoYoApplication.getContext(), permissions)


            // While the permission request is pending, the tip view stays visible; both callbacks
            // hide it again.
            if(!isGranted){
                mViewBind.permissionTip.visibility = View.VISIBLE
                // The callback runs after the user answers, so saveImageToGallery uses the
                // resourceId captured from initView.
                PermissionRequester.request(this,permissions,object : PermissionCallback() {
                    override fun onGranted(permissions: MutableList<out String>?) {
                        mViewBind.permissionTip.visibility = View.GONE
                        // This block matches the already-granted branch below; keep the two in
                        // step when changing either.
                        if (!adShown) {
                            adShown = true
                            showAd(165)
                            
                            // 事件埋点（根据来源）
                            if (fromShare) {
                                // The tracking event and its two properties depend on fromShare.
                                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                                    JSONObject().apply {
                                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                    })
                            } else {
                                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                                    JSONObject().apply {
                                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                    })
                            }
                            
                            // The save starts right after showAd returns; the ad callbacks are
                            // empty, so the save does not wait for the ad's outcome.
                            saveImageToGallery(resourceId)
                        }
                    }
                    override fun onDenied(
                        permissions: MutableList<out String>?,
                        never: Boolean
                    ) {
                        // The never flag is ignored, so a permanent denial gets the same toast as
                        // a one-time denial.
                        mViewBind.permissionTip.visibility = View.GONE
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        
                    }
                })
            }else{
                // The permissions are already held, so the ad, event and save run immediately,
                // still gated by adShown.
                if (!adShown) {
                    adShown = true
                    showAd(165)
                    
                    // 事件埋点（根据来源）
                    if (fromShare) {
                        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                            JSONObject().apply {
                                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            })
                    } else {
                        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                            JSONObject().apply {
                                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            })
                    }
                    
                    saveImageToGallery(resourceId)
                }
            }


        }

        // 设置点击事件
        setOnclickNoRepeat(mViewBind.btnSetWallpaper) {
            // 事件埋点：点击设为壁纸（根据来源）
            if (fromShare) {
                // The click is tracked before setWallpaper runs, so it is recorded even if setting
                // the wallpaper fails.
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                    JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    })
            } else {
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                    JSONObject().apply {
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    })
            }
            // Each tap repeats the conversion and setBitmap, and shows the ad again on success,
            // because nothing gates it.
            setWallpaper(resourceId)
        }
        
        // 事件埋点：页面展示（根据来源）
        if (fromShare) {
            // The page-view event is sent once per initView call, after all click handlers are
            // bound.
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                })
        } else {
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""),
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                })
        }
    }
    
    private fun showAd(eventId: Int) {
        // 查找事件ID对应的广告配置并展示广告
        val adConfig = AdConfigManager.getInstance().findAdConfig(eventId)
        // An ad shows only when a configuration exists for the event id and its adId is positive;
        // otherwise the call does nothing.
        if (adConfig != null && adConfig.adId > 0) {
            // Every callback is empty, so the ad's failure, dismissal or clicks have no effect on
            // this screen.
            AdHelper.showAdById(this, adConfig.adPlace, object : AdHelper.AdBannerCallback {
                override fun onAdFailed(msg: String?) {}
                override fun onAdDismissed(ecpmBean: EcpmBean, isFullScreenAd: Boolean) {}
                override fun onAdClick2() {
                    // 广告点击事件
                }
                override fun onAdClosed() {
                }
                override fun onEcpmReceived(ecpmBean: EcpmBean) {
                    // 广告eCPM数据回调
                }
            })
        }
    }
}
