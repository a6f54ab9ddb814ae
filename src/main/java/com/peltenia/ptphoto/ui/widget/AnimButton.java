/*
 * Builds a composite button whose text and repeating animations are set either from XML attributes
 * or by calls at runtime. The constructor reads the styleable values and, when both an animation
 * type and a repeat count are non-zero, starts an animation at once through startAnimation, which
 * forwards to startWaveAnimation. Type 1 drives the child WaveView; any other type plays a view
 * animation on the whole button once right away and then again on each tick of an RxTimer
 * subscription kept in disposable. startWaveAnimation calls stopAnimation first, so an earlier
 * wave or timer is stopped before a new one begins.
 */
package com.peltenia.ptphoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.RxTimer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 自定义动画按钮
 * 1.支持放大动画
 * 2.支持抖动动画
 * 3.支持波浪动画
 * 4.支持转圈圈动画
 */
public class AnimButton extends BaseFrameLayout {
    private WaveView waveView;
    private TextView textView;
    private ImageView iconView;
    /**
     * Holds the running timer subscription from startWaveAnimation; stopAnimation disposes it and
     * sets it back to null, so a second stop call does nothing.
     */
    private Disposable disposable;
    private int animType;
    private int repeatCount;
    /**
     * These three keep the values read from XML only; setText and setTextColor change the TextView
     * but do not update them.
     */
    private  String text;
    private  int textColor;
    private  int textSize;

    public TextView getTextView() {
        return textView;
    }

    public AnimButton(Context context) {
        this(context,null);
    }

    public AnimButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any exception while reading attributes is swallowed, which leaves the button with its
        // layout defaults and no animation.
        try {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.peltenia.ptphoto.R.styleable.AnimButton);
             text= typedArray.getString(2);
            // Color and size are only read and applied when the XML text is non-empty, so a button
            // without text keeps the layout's text color and size.
            if(!TextUtils.isEmpty(text)){
                if(textView!=null){
                    textView.setText(text);
                    textColor=typedArray.getColor(3,getResources().getColor(R.color.white));
                    textView.setTextColor(textColor);
                    // The fallback of 12 is in pixels, because the size is applied below with
                    // COMPLEX_UNIT_PX rather than as sp.
                    textSize=typedArray.getDimensionPixelSize(4,12);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
                }
            }
            animType=typedArray.getInteger(1,0);
            repeatCount=typedArray.getInteger(0,0);
            // Index 1 is the animation type and index 0 the repeat count; with either at 0,
            // nothing starts, for example type 2 with count 0 stays still.
            if(animType!=0&&repeatCount!=0){
                startAnimation(animType,repeatCount);
            }
            typedArray.recycle();
        } catch (Exception e) {

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_anim_button;
    }

    @Override
    protected void findViews(View view) {
        setLayerType(View.LAYER_TYPE_HARDWARE,null);
        waveView=view.findViewById(R.id.wave_view);
        textView=view.findViewById(R.id.text);
        iconView=view.findViewById(R.id.icon);
    }
    public void startAnimation(int type,int repeatCount){
        // Passes the repeat count as startWaveAnimation's duration argument and fixes the wave
        // spread speed at 6.
        startWaveAnimation(type,repeatCount,6);
    }
    public void setText(@StringRes int resId){
        if(textView!=null){
            textView.setText(resId);
        }
    }
    public void setText(String text){
        if(textView!=null){
            textView.setText(text);
        }
    }
    public void setTextColor(int color){
        if(textView!=null){
            textView.setTextColor(color);
        }
    }

    /**
     * 开启动画
     * @param type
     * @param duration
     * @param speed
     */
    public void startWaveAnimation(int type, int duration,int speed){
        stopAnimation();
        if(waveView!=null&&type==1){
            waveView.setVisibility(VISIBLE);
            //水波扩散速度
            waveView.setDiffuseSpeed(speed);
            //开启动画
            waveView.start();
            // For the wave, the duration argument is used as the WaveView repeat count, not as a
            // time.
            waveView.setRepeatCount(duration);
        }else{
            //其他类型
            playAnimation(type);
            // The first play happens directly above, so the timer only needs duration minus one
            // more; duration 3 gives count 2, for three plays in all, and duration 0 or less gives
            // Integer.MAX_VALUE, which in effect repeats until stopAnimation.
            int count=duration>0?duration-1:Integer.MAX_VALUE;
            disposable= RxTimer.interval(3,count,TimeUnit.SECONDS).subscribe(aLong->{
                onTick(type,aLong);
            },throwable->{
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""));
            });
        }
    }

    private void onTick(int type,Long aLong) throws Exception {
        // A tick value of 0 is skipped because the first play was already started directly in
        // startWaveAnimation.
        if(aLong!=0){
            playAnimation(type);
        }
    }
    public  void playAnimation(int type){
        // Types other than 2 and 3, including 1 when the WaveView is missing, play nothing here.
        if(type==2){
            clearAnimation();
            //动画effect
            ScaleAnimation scaleAnimation=new ScaleAnimation(1,1.05f,1,1.05f,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            // With CycleInterpolator(4) the scale swings between 1 and 1.05 four times within the
            // 2000 ms, so one call gives four quick pulses around the centre.
            scaleAnimation.setInterpolator(new CycleInterpolator(4));
            setAnimation(scaleAnimation);
        }else if(type==3){
            // The shake only runs on API 23 and above; on older versions type 3 does nothing.
            if (Build.VERSION.SDK_INT>=23){
                clearAnimation();
                //左右抖动
                Animation rotate = new RotateAnimation(0,10, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                rotate.setDuration(500);
                rotate.setRepeatMode(Animation.REVERSE);
                // CycleInterpolator(2) follows a sine curve, so the rotation goes to +10 and back
                // through -10 degrees twice in 500 ms, which gives a left and right shake.
                rotate.setInterpolator(new CycleInterpolator(2));
                setAnimation(rotate);
            }
        }
    }
    public void showIcon(){
        if(iconView!=null){
            iconView.setVisibility(VISIBLE);
            // Clears the spinning animation that setLoading may have started before the static
            // icon is shown.
            iconView.clearAnimation();
            iconView.setImageResource(R.drawable.icon_dialog_auto_answer_video);
        }

    }
    public void setLoading(int type){
        if(iconView!=null){
            // Type 0 picks the first loading image, any other value the second.
            iconView.setImageResource(type==0? R.mipmap.ic_reward_video_loading:R.mipmap.ic_reward_video_loading2);
            RotateAnimation rotateAnimation=new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            //-1表示无限循环
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.scaleCurrentDuration(1);
            // A 1000 ms duration with a linear interpolator turns the icon one full circle per
            // second at an even speed.
            rotateAnimation.setDuration(1000);
            LinearInterpolator linearInterpolator=new LinearInterpolator();// INTERPOLATOR线性循环变化
            rotateAnimation.setInterpolator(linearInterpolator);
            iconView.setVisibility(VISIBLE);
            iconView.startAnimation(rotateAnimation);
        }

    }
    /**
     * Only the wave and the timer are stopped; a scale or shake animation already running on the
     * button and the icon's loading spin are left alone.
     */
    public void stopAnimation(){
        if(waveView!=null){
            waveView.stop();
        }
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }
}
