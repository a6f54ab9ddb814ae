/*
 * Builds and saves one calendar-style event from a form whose fields depend on a three-way type
 * choice. initView looks up the views, wires the type radios, the date pickers, the
 * reminder/repeat pop-ups and the toolbar icons. Picked dates and chosen options are written into
 * TextViews as formatted strings, and those label texts are the only place the values live until
 * saveEvent reads them. eventType is shared state: the radios set it, updateTypeVisibility shows
 * the matching section, and validateInput and saveEvent branch on it to decide what to check and
 * what to store.
 */
package com.peltenia.ptphoto.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Ou3bfOu39fO_2;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.u3bfo0u39f0;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.data.model.bean.EventDataInfo;
import com.peltenia.ptphoto.utils.DateUtils;
import com.peltenia.ptphoto.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Form screen for adding an event; finishing happens either through cancel/back or after a
 * successful save.
 */
public class AddEventActivity extends AppCompatActivity {

    /**
     * Clicking this row opens the reminder pop-up for the day-type event, not dayRemindLayout
     * itself.
     */
    private ConstraintLayout remindLayout; //时间提醒布局
    private ConstraintLayout dayRepeatLayout; //重复
    private ConstraintLayout dayStartLayout; //开始时间
    private ConstraintLayout dayEndLayout; //结束时间
    private TextView dayStartText; //开始时间
    private TextView dayEndText; //结束时间
    private ShapeConstraintLayout birthDayRemindLayout; //生日提醒
    private ShapeConstraintLayout birthTimeLayout; //生日时间
    private ShapeConstraintLayout jnTimeLayout; //jn 时间
    private ShapeConstraintLayout jnDayRemindLayout; //jn 提醒
    private TextView jnRemindText; //jn 提醒
    private TextView birthTimeText; //生日时间
    private TextView jnTimeText; //jn 时间
    private TextView dayRepeatText;  //重复
    private TextView birthRemindText;  //提醒
    private TextView dayRemindText;  //提醒
    private RadioButton dayRadio; //时间
    private RadioButton birthdayRadio; //生日
    private RadioButton jnDayRadio; //jn
    private ShapeLinearLayout dayLayout; //时间布局
    private ShapeLinearLayout dayRemindLayout; //时间提醒布局
    /**
     * Starts at 1 so the day section is shown first; only 1, 2 and 3 are ever assigned, and each
     * of updateTypeVisibility, validateInput and saveEvent handles just those three values.
     */
    private int eventType = 1; //1 时间 2 生日 3 jn
    private ImageView cancelImage; //取消
    private ImageView backImage; //返回
    private ImageView completeImage; //完成
    /**
     * Pending choices inside the open pop-up; showOptionDialog resets both to null, and
     * confirmRemindSelection copies them to a label only if an option was tapped.
     */
    private String remindText; //提醒方式
    private String repeatText; //重复方式

    /**
     * These six option views are reassigned every time a pop-up opens, so they always point at the
     * most recently shown dialog's views.
     */
    private TextView noneRemindText;

    private TextView minute5Text;

    private TextView minute10Text;

    private TextView minute30Text;

    private TextView hour1Text;

    private TextView day1Text;
    /**
     * Title and remark are read directly at save time and are shared by all three event types.
     */
    private EditText titleEdit; //标题
    private EditText remarkEdit; //备注
    private TextView textCountText; //文字数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        // Passes this activity and the color_DA2B2B color to Ou3bfOu39fO_2.οOοοO right after the
        // layout is set and before any view lookup.
        Ou3bfOu39fO_2.οOοοO(this, getResources().getColor(R.color.color_DA2B2B));
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        //初始化一些布局
        remindLayout = findViewById(R.id.cl_remind);
        dayRadio = findViewById(R.id.rb_day);
        birthdayRadio = findViewById(R.id.rb_birthday);
        jnDayRadio = findViewById(R.id.rb_jnday);
        dayLayout = findViewById(R.id.ll_day);
        dayRemindLayout = findViewById(R.id.ll_day_remind);
        birthTimeLayout = findViewById(R.id.cl_birthTime);
        birthDayRemindLayout = findViewById(R.id.cl_birthDay_remind);
        jnTimeLayout = findViewById(R.id.cl_jnTime);
        jnDayRemindLayout = findViewById(R.id.cl_jnDay_remind);
        dayRepeatLayout = findViewById(R.id.cl_day_repeat);
        dayStartLayout = findViewById(R.id.cl_day_start2);
        dayEndLayout = findViewById(R.id.cl_day_end);
        dayStartText = findViewById(R.id.tv_day_start);
        dayEndText = findViewById(R.id.tv_day_end);
        dayRemindText = findViewById(R.id.tv_day_remind);
        birthRemindText = findViewById(R.id.tv_birth_remind);
        jnRemindText = findViewById(R.id.tv_jn_remind);
        dayRepeatText = findViewById(R.id.tv_day_repeat);
        birthTimeText = findViewById(R.id.tv_birth_time);
        jnTimeText = findViewById(R.id.tv_jn_time);
        cancelImage = findViewById(R.id.iv_add_cancel);
        backImage = findViewById(R.id.iv_add_back);
        completeImage = findViewById(R.id.iv_add_complete);
        titleEdit = findViewById(R.id.et_title);
        remarkEdit = findViewById(R.id.et_remark);
        textCountText = findViewById(R.id.tv_text_count);
        // setupTypeRadios must run after the lookups above, since it touches the radios and all
        // six section layouts through updateTypeVisibility.
        setupTypeRadios(); //初始化类型选择
        //初始化点击事件
        remindLayout.setOnClickListener(this::onDayRemindClick);
        dayRepeatLayout.setOnClickListener(this::onDayRepeatClick);
        birthDayRemindLayout.setOnClickListener(this::onBirthRemindClick);
        jnDayRemindLayout.setOnClickListener(this::onJnRemindClick);
        // Display-type codes handed to the start and end pickers; the lists are built once and
        // shared by every later click on these rows.
        List<Integer> dayList = new ArrayList<>();
        dayList.add(0);
        dayList.add(1);
        dayList.add(2);
        dayList.add(3);
        dayList.add(4);
        dayStartLayout.setOnClickListener(view -> showDayStartPicker(dayList, view));
        dayEndLayout.setOnClickListener(view -> showDayEndPicker(dayList, view));
        // The birthday and jn pickers share this shorter list, the first three codes of the day
        // list.
        List<Integer> birthDayList = new ArrayList<>();
        birthDayList.add(0);
        birthDayList.add(1);
        birthDayList.add(2);
        birthTimeLayout.setOnClickListener(view -> showBirthDatePicker(birthDayList, view));
        jnTimeLayout.setOnClickListener(view -> showJnTimePicker(birthDayList, view));
        cancelImage.setOnClickListener(this::onCancelClick);
        completeImage.setOnClickListener(this::onCompleteClick);
        backImage.setOnClickListener(this::onBackClick);
        // 为EditText添加文本变化监听器
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当文本变化时，更新TextView的内容
                int textCount = s.length(); // 获取文字数量
                // Shows the remark's current length followed by a decoded suffix, e.g. typing
                // "abc" yields 3 plus that suffix; deleting all text yields 0.
                textCountText.setText(textCount + StringDecoder.ΟΟoΟ0("", ""));
            }
        });
    }

    /**
     * 选择开始日期
     */
    private void showDayStartPicker(List<Integer> dateList, View view) {
        // Each picker is built fresh on every click and reports the chosen time through its
        // callback rather than returning it.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.ΟΟoΟ0("", ""))
                .showBackNow(false)
                .setDisplayType(dateList)
                .setOnChoose(StringDecoder.ΟΟoΟ0("", ""), this::onDayStartPicked)
                .build()
                .show();
    }

    /**
     * 选择 jn 日期
     */
    private void showJnTimePicker(List<Integer> dateList, View view) {
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.ΟΟoΟ0("", ""))
                .showBackNow(false)
                .setDisplayType(dateList)
                .setOnChoose(StringDecoder.ΟΟoΟ0("", ""), this::onJnTimePicked)
                .build()
                .show();
    }

    /**
     * Receives the chosen time in milliseconds, formats it with a decoded pattern and stores only
     * the formatted text in the label, which is what validation and saving later read; returning
     * null satisfies the Kotlin Unit signature.
     */
    private Unit onJnTimePicked(Long millisecond) {
        jnTimeText.setText(DateUtils.formatMillis(millisecond, StringDecoder.ΟΟoΟ0("", "")));
        return null;
    }

    /**
     * 选择结束日期
     */
    private void showDayEndPicker(List<Integer> dateList, View view) {
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.ΟΟoΟ0("", ""))
                .showBackNow(false)
                .setDisplayType(dateList)
                .setOnChoose(StringDecoder.ΟΟoΟ0("", ""), this::onDayEndPicked)
                .build()
                .show();
    }

    /**
     * Same flow as the jn callback, targeting the end label; start and end are never compared, so
     * an end before the start is accepted.
     */
    private Unit onDayEndPicked(Long millisecond) {
        dayEndText.setText(DateUtils.formatMillis(millisecond, StringDecoder.ΟΟoΟ0("", "")));
        return null;
    }

    private Unit onDayStartPicked(Long millisecond) {
        dayStartText.setText(DateUtils.formatMillis(millisecond, StringDecoder.ΟΟoΟ0("", "")));
        return null;
    }


    /**
     * 选择生日日期
     */
    private void showBirthDatePicker(List<Integer> dateList, View view) {
        // The birthday picker gets the shorter display-type list shared with the jn picker.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.ΟΟoΟ0("", ""))
                .showBackNow(false)
                .setDisplayType(dateList)
                .setOnChoose(StringDecoder.ΟΟoΟ0("", ""), this::onBirthTimePicked)
                .build()
                .show();
    }

    /**
     * Writes the formatted birthday into birthTimeText, the value saveEvent stores for type 2.
     */
    private Unit onBirthTimePicked(Long millisecond) {
        birthTimeText.setText(DateUtils.formatMillis(millisecond, StringDecoder.ΟΟoΟ0("", "")));
        return null;
    }


    /**
     * 绑定类型选择
     */
    private void setupTypeRadios() {
        // Initial checks are set before any listener is attached, so no listener fires here and
        // visibility is applied by the explicit call below.
        dayRadio.setChecked(true);
        birthdayRadio.setChecked(false);
        jnDayRadio.setChecked(false);
        updateTypeVisibility(eventType); // 初始化
        // The three radios are kept mutually exclusive by hand: checking one unchecks the other
        // two, whose own listeners then fire with isChecked false and do nothing.
        dayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    birthdayRadio.setChecked(false);
                    jnDayRadio.setChecked(false);
                    eventType = 1;
                    updateTypeVisibility(eventType);
                }
            }
        });
        birthdayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dayRadio.setChecked(false);
                    jnDayRadio.setChecked(false);
                    eventType = 2;
                    updateTypeVisibility(eventType);
                }
            }
        });
        jnDayRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dayRadio.setChecked(false);
                    birthdayRadio.setChecked(false);
                    eventType = 3;
                    updateTypeVisibility(eventType);
                }
            }
        });
    }

    /**
     * 根据类型显示/隐藏对应布局
     *
     * @param type 1 时间 2 生日 3 jn
     */
    private void updateTypeVisibility(int type) {
        // Exactly one of the three sections (date and its reminder) is visible per type; any other
        // value leaves visibility unchanged.
        if (type == 1) {
            dayLayout.setVisibility(View.VISIBLE);
            dayRemindLayout.setVisibility(View.VISIBLE);
            birthTimeLayout.setVisibility(View.GONE);
            birthDayRemindLayout.setVisibility(View.GONE);
            jnTimeLayout.setVisibility(View.GONE);
            jnDayRemindLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            dayLayout.setVisibility(View.GONE);
            dayRemindLayout.setVisibility(View.GONE);
            birthTimeLayout.setVisibility(View.VISIBLE);
            birthDayRemindLayout.setVisibility(View.VISIBLE);
            jnTimeLayout.setVisibility(View.GONE);
            jnDayRemindLayout.setVisibility(View.GONE);
        } else if (type == 3) {
            dayLayout.setVisibility(View.GONE);
            dayRemindLayout.setVisibility(View.GONE);
            birthTimeLayout.setVisibility(View.GONE);
            birthDayRemindLayout.setVisibility(View.GONE);
            jnTimeLayout.setVisibility(View.VISIBLE);
            jnDayRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 时间提醒点击事件
     */
    private void onDayRemindClick(View view) {
        // The second argument 1 selects the reminder pop-up and the last argument picks which
        // label receives the result: 0 day, 1 birthday, 2 jn.
        showOptionDialog(this, true, 1, 0);
    }

    /**
     * 生日提醒点击事件
     */
    private void onBirthRemindClick(View view) {
        showOptionDialog(this, true, 1, 1);
    }

    /**
     * jn 提醒点击事件
     */
    private void onJnRemindClick(View view) {
        showOptionDialog(this, true, 1, 2);
    }

    /**
     * 时间重复事件
     */
    private void onDayRepeatClick(View view) {
        // Argument 2 selects the repeat pop-up; the trailing 0 is ignored on that path because
        // confirmRemindSelection only uses dayIndex for reminders.
        showOptionDialog(this, true, 2, 0);
    }

    /**
     * 取消事件
     */
    private void onCancelClick(View view) {
        // Cancel and back both close the screen without saving anything entered.
        finish();
    }

    /**
     * 完成事件
     */
    private void onCompleteClick(View view) {
        // Saving closes the screen only when validation passes; otherwise the form stays open.
        saveEvent();
    }

    /**
     * 返回事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 展示提醒方式（index 为 1）或重复方式的选择弹窗
     */
    private void showOptionDialog(Context context, boolean isEnable, int index, int dayIndex) {
        // index 1 inflates the reminder layout, any other value the repeat layout; both must
        // contain all six option ids and the cancel/complete ids, because every lookup below is
        // dereferenced without a null check.
        View layoutRemind;
        if (index == 1) {
            layoutRemind = View.inflate(context, R.layout.pop_remind, null);
        } else {
            layoutRemind = View.inflate(context, R.layout.pop_repeat, null);
        }
        // Each caller in this class passes isEnable as true, so the dialog can be dismissed by
        // back or an outside touch as well as by its buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.myDialog_Common)
                .create();
        alertDialog.setCanceledOnTouchOutside(isEnable);
        alertDialog.setCancelable(isEnable);
        alertDialog.setView(layoutRemind);
        alertDialog.show();
        // The dialog is shown first, then its window width is set from u3bfo0u39f0.O0Oοο() and it
        // is anchored to the bottom of the screen.
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = u3bfo0u39f0.O0Oοο();
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Clearing both pending choices means that confirming without tapping an option leaves the
        // target label as it was, instead of reusing a choice from an earlier pop-up.
        remindText = null;
        repeatText = null;
        // The view lookups follow show() because the dialog's content is built when it is shown.
        alertDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        alertDialog.findViewById(R.id.tv_complete).setOnClickListener(view -> {
            confirmRemindSelection(index, dayIndex, alertDialog, view);
        });
        noneRemindText = alertDialog.findViewById(R.id.tv_null);
        minute5Text = alertDialog.findViewById(R.id.tv_minute5);
        minute10Text = alertDialog.findViewById(R.id.tv_minute10);
        minute30Text = alertDialog.findViewById(R.id.tv_minute30);
        hour1Text = alertDialog.findViewById(R.id.tv_hour1);
        day1Text = alertDialog.findViewById(R.id.tv_day1);
        // Each option handler gets the same index, so one set of six handlers serves both the
        // reminder and the repeat pop-ups.
        noneRemindText.setOnClickListener(view -> {
            selectNoneRemind(index, view);
        });
        minute5Text.setOnClickListener(view -> {
            selectMinute5Remind(index, view);
        });
        minute10Text.setOnClickListener(view -> {
            selectMinute10Remind(index, view);
        });
        minute30Text.setOnClickListener(view -> {
            selectMinute30Remind(index, view);
        });
        hour1Text.setOnClickListener(view -> {
            selectHourRemind(index, view);
        });
        day1Text.setOnClickListener(view -> {
            selectDayRemind(index, view);
        });
    }

    /**
     * Highlights option 0 and records its visible text as the pending reminder or repeat value
     * depending on index; the five handlers below follow the same pattern with highlight positions
     * 1 to 5.
     */
    private void selectNoneRemind(int index, View view) {
        highlightRemindOption(0);
        if (index == 1) {
            remindText = noneRemindText.getText().toString();
        } else {
            repeatText = noneRemindText.getText().toString();
        }
    }

    private void selectMinute5Remind(int index, View view) {
        highlightRemindOption(1);
        if (index == 1) {
            remindText = minute5Text.getText().toString();
        } else {
            repeatText = minute5Text.getText().toString();
        }
    }

    private void selectMinute10Remind(int index, View view) {
        highlightRemindOption(2);
        if (index == 1) {
            remindText = minute10Text.getText().toString();
        } else {
            repeatText = minute10Text.getText().toString();
        }
    }

    private void selectMinute30Remind(int index, View view) {
        highlightRemindOption(3);
        if (index == 1) {
            remindText = minute30Text.getText().toString();
        } else {
            repeatText = minute30Text.getText().toString();
        }
    }

    private void selectHourRemind(int index, View view) {
        highlightRemindOption(4);
        if (index == 1) {
            remindText = hour1Text.getText().toString();
        } else {
            repeatText = hour1Text.getText().toString();
        }
    }

    private void selectDayRemind(int index, View view) {
        highlightRemindOption(5);
        if (index == 1) {
            remindText = day1Text.getText().toString();
        } else {
            repeatText = day1Text.getText().toString();
        }
    }

    /**
     * Copies the pending choice into the label chosen by index and dayIndex, then always
     * dismisses, so confirming with nothing selected just closes the pop-up.
     */
    private void confirmRemindSelection(int index, int dayIndex, AlertDialog alertDialog, View view) {
        if (index == 1 && remindText != null) {
            if (dayIndex == 0) {
                dayRemindText.setText(remindText);
            } else if (dayIndex == 1) {
                birthRemindText.setText(remindText);
            } else if (dayIndex == 2) {
                jnRemindText.setText(remindText);
            }
        } else if (index != 1 && repeatText != null) {
            dayRepeatText.setText(repeatText);
        }
        alertDialog.dismiss();
    }

    /**
     * Gives the selected option the checked background and the other five the unchecked one; a
     * value outside 0 to 5 changes nothing.
     */
    private void highlightRemindOption(int selectedIndex) {
        if (selectedIndex == 0) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (selectedIndex == 1) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (selectedIndex == 2) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (selectedIndex == 3) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_checked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (selectedIndex == 4) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_checked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (selectedIndex == 5) {
            noneRemindText.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Text.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Text.setBackgroundResource(R.drawable.bg_add_remind_checked);
        }
    }

    /**
     * 保存事件
     */
    private void saveEvent() {
        // A failed check leaves the activity open after validateInput has shown its message.
        if (validateInput()) { //校验
            // Opens the database lazily with a decoded name the first time a save happens in a
            // process where it is not yet set up.
            if (DbUtils.getDatabase() == null) {
                DbUtils.init(this, StringDecoder.ΟΟoΟ0("", ""));
            }
            // Only the fields belonging to the current eventType are set here; the other
            // type-specific fields are left as the new EventDataInfo holds them.
            EventDataInfo dataInfo = new EventDataInfo(); //事件
            // For a day event, the stored start, end, reminder and repeat values are the label
            // texts, so an option never chosen is saved as whatever text the label already shows.
            if (eventType == 1) { //时间
                dataInfo.setEventType(StringDecoder.ΟΟoΟ0("", ""));
                dataInfo.setTitle(titleEdit.getText().toString());
                dataInfo.setStartTime(dayStartText.getText().toString());
                dataInfo.setEndTime(dayEndText.getText().toString());
                dataInfo.setDayRemind(dayRemindText.getText().toString());
                dataInfo.setRepeat(dayRepeatText.getText().toString());
                dataInfo.setRemark(remarkEdit.getText().toString());
            } else if (eventType == 2) { //生日
                dataInfo.setEventType(StringDecoder.ΟΟoΟ0("", ""));
                dataInfo.setTitle(titleEdit.getText().toString());
                dataInfo.setBirthday(birthTimeText.getText().toString());
                dataInfo.setBirthRemind(birthRemindText.getText().toString());
                dataInfo.setRemark(remarkEdit.getText().toString());
            } else if (eventType == 3) { //jn
                dataInfo.setEventType(StringDecoder.ΟΟoΟ0("", ""));
                dataInfo.setTitle(titleEdit.getText().toString());
                dataInfo.setJnDay(jnTimeText.getText().toString());
                dataInfo.setJnRemind(jnRemindText.getText().toString());
                dataInfo.setRemark(remarkEdit.getText().toString());
            }
            // finish runs right after DbUtils.save, so the screen closes once the save call
            // returns.
            DbUtils.save(dataInfo);
            finish(); //完成
        }
    }


    /**
     * 校验输入内容
     */
    private boolean validateInput() {
        // The title is trimmed first, so a title of only spaces such as "   " becomes "" and is
        // rejected with a message.
        if ("".equals(titleEdit.getText().toString().trim()) || titleEdit.getText() == null) {
            ToastUtils.oο0Oo(StringDecoder.ΟΟoΟ0("", ""));
            return false;
        } else if (eventType == 1) {
            if ("".equals(dayStartText.getText()) || dayStartText.getText() == null || "".equals(dayEndText.getText()) || dayEndText.getText() == null) {
                ToastUtils.oο0Oo(StringDecoder.ΟΟoΟ0("", ""));
                return false;
            }
        } else if (eventType == 2) {
            if ("".equals(birthTimeText.getText()) || birthTimeText.getText() == null) {
                ToastUtils.oο0Oo(StringDecoder.ΟΟoΟ0("", ""));
                return false;
            }
        } else if (eventType == 3) {
            if ("".equals(jnTimeText.getText()) || birthTimeText.getText() == null) {
                ToastUtils.oο0Oo(StringDecoder.ΟΟoΟ0("", ""));
                return false;
            }
        }
        // Reached when the title is non-blank and the required date labels for the current type
        // are not rejected by the checks above.
        return true;
    }

}
