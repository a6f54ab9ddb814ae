/*
 * Shows a full-width loading dialog from a caller layout, playing a PAG animation while a progress
 * bar counts from 1 to 100. On show it attaches the inflated view and starts a counter on the io
 * scheduler that hands each value to the progress bar on the main thread. It then loads the
 * animation from assets at animationPath and plays it. dismiss stops the animation, closes the
 * dialog and disposes the counter, so no further values reach the bar. The window is transparent,
 * and outside touches do not cancel it.
 */
package com.peltenia.ptphoto.ui.widget.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class LoadingDialog {

    private Activity activity;
    private AlertDialog dialog;
    private View contentView;
    private Disposable progressDisposable;
    private ProgressBar progressBar;
    private ImageView loadingImage;
    private PAGView pagView;
    /**
     * Asset path read by PAGFile.Load in show(); the constructor assigns it again.
     */
    private String animationPath = StringDecoder.decode("", "");//pag动画路径

    public LoadingDialog(Activity activity, int contentLayoutRes, int imageRes) {
        if (activity != null) {
            dialog = new AlertDialog.Builder(activity).create();
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            }

            animationPath = StringDecoder.decode("", "");

            dialog.setCanceledOnTouchOutside(false);//点击外部无法取消对话框
            initViews(activity, contentLayoutRes);
        }
    }

    private void initViews(Activity activity, int contentLayoutRes) {
        this.activity = activity;

        LayoutInflater inflater = activity.getLayoutInflater();
        contentView = inflater.inflate(contentLayoutRes, null);
        pagView = contentView.findViewById(R.id.pag_view);
        // startProgress uses progressBar without a null check, so the layout must contain
        // pb_ad_loading.
        progressBar = contentView.findViewById(R.id.pb_ad_loading);
    }

    private void startProgress() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                new ArrayList<>().clear();
                // One hundred values 60 ms apart, so the bar takes about 6 seconds to fill; an
                // interrupted sleep is caught and the loop goes on.
                for (int i = 1; i <= 100; i++) {
                    e.onNext(i);
                    try {
                        Thread.sleep(60);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so dismiss() can dispose it; after disposal the emitter drops values and
                // the bar stops updating.
                progressDisposable = d;
            }

            @Override
            public void onNext(Integer returnPhotoBean) {
                // Runs on the main thread because of observeOn, so touching the view here is
                // allowed.
                progressBar.setProgress(returnPhotoBean);
                if (returnPhotoBean == 100) {
                    onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void show() {
        if (dialog != null) {
            if (activity != null && !activity.isFinishing()) {
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.setContentView(contentView);

                    // Because of the isShowing guard, the counter starts once per showing; showing
                    // again after dismiss starts a new count from 1.
                    startProgress();
                    if (pagView != null) {
                        PAGFile pagFile = PAGFile.Load(activity.getAssets(), animationPath);
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(-1);
                        pagView.play();
                    }

                    Window dialogWindow = dialog.getWindow();
                    WindowManager m = dialogWindow.getWindowManager();
                    Display d = m.getDefaultDisplay();
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = d.getWidth();    //宽度设置为屏幕的尺寸
                    lp.gravity = Gravity.CENTER;

                    dialogWindow.setAttributes(lp);
                }
            }
        }
    }

    /**
     * Each step is null-checked, so dismiss may be called before show or more than once.
     */
    public void dismiss() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        if (pagView != null) {
            pagView.stop();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }
}
