/*
 * Turns one specific broadcast action into an activity launch. It reads an integer push code from
 * the intent. It picks MainActivity when the application reports it is in the background and
 * SplashActivity otherwise. Codes 1 to 8 are copied onto the launch intent, which is then started
 * in a new task. Any Throwable, including the NullPointerException from a null intent, is caught
 * and logged.
 */
package com.peltenia.ptphoto.commonfunction.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.u3bfOu3bfu39f0;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.ui.activity.MainActivity;
import com.peltenia.ptphoto.ui.activity.SplashActivity;

public class MyReceiver extends BroadcastReceiver{
        //自定义一个广播的类去接收广播，在onReceive中处理广播接收到消息后的需求
    public final String logTag = StringDecoder.decode("","");
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("","") +action);
                if(StringDecoder.decode("","").equals(action)){
                    // With a default of -1, a missing extra falls to the default branch, and the
                    // activity starts with no code attached.
                    int pushAction = intent.getIntExtra(StringDecoder.decode("","") , -1);
                    Intent intent1;
                    if (YoYoApplication.instance.isBackground()){
                        intent1 = new Intent(context, MainActivity.class);
                    }else {
                        intent1 = new Intent(context, SplashActivity.class);
                    }

                    // Each case writes back the same value it matched, so codes 1 to 8 pass
                    // through unchanged and any other value is dropped.
                    switch (pushAction){
                        case 1:
                            intent1.putExtra(StringDecoder.decode("","") , 1);
                            break;
                        case 2:
                            intent1.putExtra(StringDecoder.decode("","") , 2);
                            break;
                        case 3:
                            intent1.putExtra(StringDecoder.decode("","") , 3);
                            break;
                        case 4:
                            intent1.putExtra(StringDecoder.decode("","") , 4);
                            break;
                        case 5:
                            intent1.putExtra(StringDecoder.decode("","") , 5);
                            break;
                        case 6:
                            intent1.putExtra(StringDecoder.decode("","") , 6);
                            break;
                        case 7:
                            intent1.putExtra(StringDecoder.decode("","") , 7);
                            break;
                        case 8:
                            intent1.putExtra(StringDecoder.decode("","") , 8);
                            break;
                        default:
                            break;
                    }
                    // Needed because the receiver's context is not an Activity; starting an
                    // activity from such a context without FLAG_ACTIVITY_NEW_TASK throws.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }

            } catch (Throwable throwable) {
                u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("","")+throwable);

            }}}
