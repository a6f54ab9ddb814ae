/*
 * Shows one stored event taken from the list in the launching intent, lets the user switch between
 * a read-only view and editing, and writes the edited values back through DbUtils. initView takes
 * the first list element, parses its event type (1, 2 or 3), shows only that type's field group,
 * fills the views, binds every listener and then locks the form. The texts on the cancel and
 * complete buttons act as the mode flag, so the two click handlers compare against them to choose
 * between deleting, entering edit mode, leaving it, or saving. Date pickers and the shared option
 * dialog only write into on-screen text views, and saveEvent copies those texts back into the
 * event before saving.
 */
package com.peltenia.ptphoto.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Ou3bfOu39fO_2;
import com.blankj.utilcode.util.u3bfo0u39f0;
import com.loper7.date_time_picker.dialog.CardDatePickerDialog;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.data.model.bean.EventDataInfo;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.utils.DateUtils;
import com.peltenia.ptphoto.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 事件编辑页
 */
public class EventEditActivity extends AppCompatActivity {

    // 控件定义
    private TextView eventTitleText;
    /**
     * The visible text of this button and of completeButton is how the activity tells read-only
     * mode from edit mode: onCancelClick compares against cancelButton's text and onCompleteClick
     * against completeButton's, so any change to the texts written in setEditable must keep those
     * comparisons matching.
     */
    private TextView cancelButton;
    private TextView completeButton;
    private ImageView backImage;
    /**
     * Field groups per type: the day layouts for type 1, the birth layouts for type 2 and the jn
     * layouts for type 3; showFieldsForType makes one group visible and hides the other two.
     */
    private LinearLayout dayLayout;
    private LinearLayout dayRemindLayout;
    private ConstraintLayout birthTimeLayout;
    private ConstraintLayout birthRemindLayout;
    private ConstraintLayout jnTimeLayout;
    private ConstraintLayout jnDayRemindLayout;
    private ConstraintLayout dayStartLayout;
    private ConstraintLayout dayEndLayout;
    private ConstraintLayout repeatLayout;
    private ConstraintLayout remindLayout;
    /**
     * These text views hold the current, possibly edited, values; saveEvent reads them back, so
     * what is stored comes from the screen, not from currentEvent's old fields.
     */
    private TextView dayStartText;
    private TextView dayEndText;
    private TextView dayRemindText;
    private TextView birthRemindText;
    private TextView jnRemindText;
    private TextView dayRepeatText;
    private TextView birthTimeText;
    private TextView jnTimeText;
    /**
     * Title and remark are shared by all three types, so every branch of initView and saveEvent
     * touches both.
     */
    private EditText titleEdit;
    private EditText remarkEdit;

    // 数据
    private EventDataInfo currentEvent;
    /**
     * Deserialized from the intent extra and only element 0 is used. A missing extra leaves this
     * null and initView fails with NullPointerException; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private List<EventDataInfo> eventList;
    /**
     * Replaced in initView by the parsed type of the shown event, and saveEvent branches on it. A
     * non-numeric type string makes Integer.parseInt throw NumberFormatException; a number other
     * than 1, 2 or 3 fills and saves no type-specific fields.
     */
    private int eventType = 1;

    // 提醒选项控件
    private TextView noneOption;
    /**
     * The six option views are rebound each time showOptionDialog opens a dialog, so they always
     * point at the latest dialog's views; highlightRemindOption and the option callbacks depend on
     * that.
     */
    private TextView minute5Option;
    private TextView minute10Option;
    private TextView minute30Option;
    private TextView hour1Option;
    private TextView day1Option;
    /**
     * Pending choice in the open option dialog, where null means nothing picked yet.
     * showOptionDialog resets both to null, and applyRemind only changes the screen when the
     * relevant one is non-null.
     */
    private String selectedRemind;
    private String selectedRepeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_edit);
        // Passes this activity and the accent color resolved from resources to Ou3bfOu39fO_2.οOοοO
        // once the content view is set.
        Ou3bfOu39fO_2.οOοοO(this, getResources().getColor(R.color.colorAccent));
        // The cast to List is checked at runtime but its element type is not; a list holding other
        // objects only fails when get(0) is assigned to an EventDataInfo in initView.
        eventList = (List<EventDataInfo>) getIntent().getSerializableExtra(StringDecoder.decode("", ""));
        // initView needs eventList already assigned, because it reads element 0 right away.
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Every view is looked up first, because the filling code and showFieldsForType below
        // touch views of all three types.
        remindLayout = findViewById(R.id.cl_remind);
        dayLayout = findViewById(R.id.ll_day);
        dayRemindLayout = findViewById(R.id.ll_day_remind);
        birthTimeLayout = findViewById(R.id.cl_birthTime);
        birthRemindLayout = findViewById(R.id.cl_birthDay_remind);
        jnTimeLayout = findViewById(R.id.cl_jnTime);
        jnDayRemindLayout = findViewById(R.id.cl_jnDay_remind);
        repeatLayout = findViewById(R.id.cl_day_repeat);
        dayStartLayout = findViewById(R.id.cl_day_start);
        dayEndLayout = findViewById(R.id.cl_day_end);
        dayStartText = findViewById(R.id.tv_day_start);
        dayEndText = findViewById(R.id.tv_day_end);
        dayRemindText = findViewById(R.id.tv_day_remind);
        birthRemindText = findViewById(R.id.tv_birth_remind);
        jnRemindText = findViewById(R.id.tv_jn_remind);
        dayRepeatText = findViewById(R.id.tv_day_repeat);
        birthTimeText = findViewById(R.id.tv_birth_time);
        jnTimeText = findViewById(R.id.tv_jn_time);
        titleEdit = findViewById(R.id.et_title);
        remarkEdit = findViewById(R.id.et_remark);
        eventTitleText = findViewById(R.id.tv_event_title);
        cancelButton = findViewById(R.id.tv_cancel);
        completeButton = findViewById(R.id.tv_complete);
        backImage = findViewById(R.id.iv_add_back);

        // 填充数据
        currentEvent = eventList.get(0);
        eventType = Integer.parseInt(currentEvent.getEventType());
        // Example: a stored type "2" gives eventType 2, so only the birthday branch runs, filling
        // title, birthday, birthday reminder and remark and showing only the birth group.
        if (eventType == 1) {
            eventTitleText.setText(StringDecoder.decode("", ""));
            showFieldsForType(1);
            titleEdit.setText(currentEvent.getTitle());
            dayStartText.setText(currentEvent.getStartTime());
            dayEndText.setText(currentEvent.getEndTime());
            dayRemindText.setText(currentEvent.getDayRemind());
            dayRepeatText.setText(currentEvent.getRepeat());
            remarkEdit.setText(currentEvent.getRemark());
        } else if (eventType == 2) {
            // 生日
            eventTitleText.setText(StringDecoder.decode("", ""));
            showFieldsForType(2);
            titleEdit.setText(currentEvent.getTitle());
            birthTimeText.setText(currentEvent.getBirthday());
            birthRemindText.setText(currentEvent.getBirthRemind());
            remarkEdit.setText(currentEvent.getRemark());
        } else if (eventType == 3) {
            eventTitleText.setText(StringDecoder.decode("", ""));
            showFieldsForType(3);
            titleEdit.setText(currentEvent.getTitle());
            jnTimeText.setText(currentEvent.getJnDay());
            jnRemindText.setText(currentEvent.getJnRemind());
            remarkEdit.setText(currentEvent.getRemark());
        }

        // 绑定事件监听
        List<Integer> datePickerDisplayTypes = new ArrayList<>();
        datePickerDisplayTypes.add(0);
        datePickerDisplayTypes.add(1);
        datePickerDisplayTypes.add(2);
        datePickerDisplayTypes.add(3);
        datePickerDisplayTypes.add(4);
        // Listeners are bound for every type's rows, including hidden groups; views set to GONE
        // take no taps, so only the active type's rows can fire.
        dayStartLayout.setOnClickListener(view -> showStartDatePicker(datePickerDisplayTypes, view));
        dayEndLayout.setOnClickListener(view -> showEndDatePicker(datePickerDisplayTypes, view));
        remindLayout.setOnClickListener(this::showDayRemindDialog);
        repeatLayout.setOnClickListener(this::showRepeatDialog);
        birthRemindLayout.setOnClickListener(this::showBirthRemindDialog);
        jnDayRemindLayout.setOnClickListener(this::showJnRemindDialog);
        List<Integer> birthDatePickerTypes = new ArrayList<>();
        birthDatePickerTypes.add(0);
        birthDatePickerTypes.add(1);
        birthDatePickerTypes.add(2);
        birthTimeLayout.setOnClickListener(view -> showBirthDatePicker(birthDatePickerTypes, view));
        jnTimeLayout.setOnClickListener(view -> showJnDatePicker(birthDatePickerTypes, view));
        cancelButton.setOnClickListener(this::onCancelClick);
        completeButton.setOnClickListener(this::onCompleteClick);
        // setEditable(false) has to run after this last binding: View.setOnClickListener makes a
        // view clickable, so locking earlier would leave the rows tappable.
        backImage.setOnClickListener(this::onBackClick);

        // 初始为只读状态
        setEditable(false);
    }

    /**
     * 根据事件类型显示对应字段布局
     */
    private void showFieldsForType(int type) {
        // Each branch sets all six group views, so no group from an earlier call stays visible; a
        // type outside 1 to 3 changes nothing and the XML visibility remains.
        if (type == 1) {
            dayLayout.setVisibility(View.VISIBLE);
            dayRemindLayout.setVisibility(View.VISIBLE);
            birthTimeLayout.setVisibility(View.GONE);
            birthRemindLayout.setVisibility(View.GONE);
            jnTimeLayout.setVisibility(View.GONE);
            jnDayRemindLayout.setVisibility(View.GONE);
        } else if (type == 2) {
            dayLayout.setVisibility(View.GONE);
            dayRemindLayout.setVisibility(View.GONE);
            birthTimeLayout.setVisibility(View.VISIBLE);
            birthRemindLayout.setVisibility(View.VISIBLE);
            jnTimeLayout.setVisibility(View.GONE);
            jnDayRemindLayout.setVisibility(View.GONE);
        } else if (type == 3) {
            dayLayout.setVisibility(View.GONE);
            dayRemindLayout.setVisibility(View.GONE);
            birthTimeLayout.setVisibility(View.GONE);
            birthRemindLayout.setVisibility(View.GONE);
            jnTimeLayout.setVisibility(View.VISIBLE);
            jnDayRemindLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消按钮：只读状态时弹出删除确认，编辑状态时取消编辑
     */
    private void onCancelClick(View view) {
        // If the cancel button still shows this text the screen is read-only and the tap opens the
        // delete dialog; otherwise editing is abandoned by resetting both button texts and locking
        // the form again.
        String cancelText = StringDecoder.decode("", "");
        if (cancelText.equals(cancelButton.getText())) {
            // The type is parsed again from currentEvent's string, the same source initView used
            // for eventType.
            showDeleteDialog(Integer.parseInt(currentEvent.getEventType()));
        } else {
            cancelButton.setText(StringDecoder.decode("", ""));
            completeButton.setText(StringDecoder.decode("", ""));
            setEditable(false);
        }
    }

    /**
     * 显示删除确认弹窗
     */
    private void showDeleteDialog(int eventType) {
        View dialogView = View.inflate(this, R.layout.pop_delete, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.myDialog_Common).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setView(dialogView);
        // The dialog is shown before its window is sized and its views looked up, because the
        // custom view given to setView is only installed once show() creates the dialog.
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Width comes from u3bfo0u39f0.O0Oοο(); the window is then anchored to the bottom of the
        // screen.
        params.width = u3bfo0u39f0.O0Oοο();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        TextView title1 = dialog.findViewById(R.id.tv_delete_title);
        TextView title2 = dialog.findViewById(R.id.tv_delete_title_copy);
        // Both title views get type-specific text; for a type outside 1 to 3 they keep the
        // layout's text.
        if (eventType == 1) {
            title1.setText(StringDecoder.decode("", ""));
            title2.setText(StringDecoder.decode("", ""));
        } else if (eventType == 2) {
            title1.setText(StringDecoder.decode("", ""));
            title2.setText(StringDecoder.decode("", ""));
        } else if (eventType == 3) {
            title1.setText(StringDecoder.decode("", ""));
            title2.setText(StringDecoder.decode("", ""));
        }

        dialog.findViewById(R.id.tv_delete_cancel).setOnClickListener(v -> dialog.dismiss());
        // The confirm button hands the dialog to confirmDelete so it can dismiss it before the
        // activity finishes.
        dialog.findViewById(R.id.tv_delete_ok).setOnClickListener(v -> confirmDelete(dialog, v));
    }

    /**
     * 确认删除事件记录
     */
    private void confirmDelete(AlertDialog dialog, View view) {
        // Logs the title, then calls DbUtils.count with a decoded selection string and the current
        // title as its only argument.
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentEvent.getTitle());
        DbUtils.count(EventDataInfo.class, StringDecoder.decode("", ""), new String[]{currentEvent.getTitle()});
        // The dialog is dismissed before finish() so its window closes while the activity still
        // exists.
        dialog.dismiss();
        finish();
    }

    /**
     * 设置编辑区域是否可编辑
     */
    private void setEditable(boolean editable) {
        // Locking disables touch focus on both edit texts and clickability on all eight picker and
        // option rows, across all three types; the else branch is the exact reverse.
        if (!editable) {
            titleEdit.setFocusableInTouchMode(false);
            dayStartLayout.setClickable(false);
            dayEndLayout.setClickable(false);
            remindLayout.setClickable(false);
            repeatLayout.setClickable(false);
            remarkEdit.setFocusableInTouchMode(false);
            birthTimeLayout.setClickable(false);
            birthRemindLayout.setClickable(false);
            jnTimeLayout.setClickable(false);
            jnDayRemindLayout.setClickable(false);
            // These texts are what onCancelClick and onCompleteClick later compare against to
            // detect read-only mode.
            cancelButton.setText(StringDecoder.decode("", ""));
            completeButton.setText(StringDecoder.decode("", ""));
        } else {
            titleEdit.setFocusableInTouchMode(true);
            dayStartLayout.setClickable(true);
            dayEndLayout.setClickable(true);
            remindLayout.setClickable(true);
            repeatLayout.setClickable(true);
            remarkEdit.setFocusableInTouchMode(true);
            birthTimeLayout.setClickable(true);
            birthRemindLayout.setClickable(true);
            jnTimeLayout.setClickable(true);
            jnDayRemindLayout.setClickable(true);
            cancelButton.setText(StringDecoder.decode("", ""));
            completeButton.setText(StringDecoder.decode("", ""));
        }
    }

    /**
     * 完成按钮：只读状态时进入编辑，编辑状态时保存数据
     */
    private void onCompleteClick(View view) {
        String completeText = StringDecoder.decode("", "");
        // In read-only mode the complete button shows this text and the tap unlocks the form; the
        // two texts set next replace the ones setEditable(true) just wrote. In any other state the
        // tap saves.
        if (completeText.equals(completeButton.getText())) {
            setEditable(true);
            cancelButton.setText(StringDecoder.decode("", ""));
            completeButton.setText(StringDecoder.decode("", ""));
        } else {
            saveEvent();
        }
    }

    /**
     * 保存事件数据
     */
    private void saveEvent() {
        // Opens the database under a decoded name when DbUtils has none yet, so the save below has
        // a database to write to.
        if (DbUtils.getDatabase() == null) {
            DbUtils.init(this, StringDecoder.decode("", ""));
        }
        // Same object as currentEvent, since this activity never changes the list or its element
        // 0.
        EventDataInfo info = eventList.get(0);
        // Only the current type's fields are copied from the views, along with a decoded type
        // string; fields of other types on the same object keep their values.
        if (eventType == 1) {
            info.setEventType(StringDecoder.decode("", ""));
            info.setTitle(titleEdit.getText().toString());
            info.setStartTime(dayStartText.getText().toString());
            info.setEndTime(dayEndText.getText().toString());
            info.setDayRemind(dayRemindText.getText().toString());
            info.setRepeat(dayRepeatText.getText().toString());
            info.setRemark(remarkEdit.getText().toString());
        } else if (eventType == 2) {
            info.setEventType(StringDecoder.decode("", ""));
            info.setTitle(titleEdit.getText().toString());
            info.setBirthday(birthTimeText.getText().toString());
            info.setBirthRemind(birthRemindText.getText().toString());
            info.setRemark(remarkEdit.getText().toString());
        } else if (eventType == 3) {
            info.setEventType(StringDecoder.decode("", ""));
            info.setTitle(titleEdit.getText().toString());
            info.setJnDay(jnTimeText.getText().toString());
            info.setJnRemind(jnRemindText.getText().toString());
            info.setRemark(remarkEdit.getText().toString());
        }
        // After saving, finish() closes the screen; no result is set for the caller.
        DbUtils.save(info);
        finish();
    }

    private void onBackClick(View view) {
        // Routes the back arrow through onBackPressed so it behaves like the system back key.
        onBackPressed();
    }

    /**
     * 显示开始日期选择器
     */
    private void showStartDatePicker(List<Integer> displayTypes, View view) {
        // Shows the picker with the given display types; the chosen time in milliseconds goes to
        // onStartDateSelected, which writes it formatted into dayStartText.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.decode("", ""))
                .showBackNow(false)
                .setDisplayType(displayTypes)
                .setOnChoose(StringDecoder.decode("", ""), this::onStartDateSelected)
                .build()
                .show();
    }

    /**
     * 显示结束日期选择器
     */
    private void showEndDatePicker(List<Integer> displayTypes, View view) {
        // Same as the start picker, but the chosen time ends up in dayEndText through
        // onEndDateSelected.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.decode("", ""))
                .showBackNow(false)
                .setDisplayType(displayTypes)
                .setOnChoose(StringDecoder.decode("", ""), this::onEndDateSelected)
                .build()
                .show();
    }

    /**
     * 显示提醒选项弹窗
     *
     * @param context   上下文
     * @param canceledOnTouchOutside 是否点击外部关闭
     * @param selectType 弹窗类型（1=提醒 2=重复）
     * @param remindType 提醒类型索引
     */
    private void showOptionDialog(Context context, boolean canceledOnTouchOutside, int selectType, int remindType) {
        // selectType 1 inflates the reminder layout and any other value the repeat layout; both
        // must contain tv_cancel, tv_complete and the six option ids, or the lookups below return
        // null and setting listeners throws.
        View dialogView = selectType == 1
                ? View.inflate(context, R.layout.pop_remind, null)
                : View.inflate(context, R.layout.pop_repeat, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.myDialog_Common).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The same flag controls both outside-touch and back-key cancel.
        dialog.setCancelable(canceledOnTouchOutside);
        dialog.setView(dialogView);
        dialog.show();

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = u3bfo0u39f0.O0Oοο();
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Cleared so that a choice made in an earlier dialog is not applied by this dialog's
        // complete button.
        selectedRemind = null;
        selectedRepeat = null;
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // selectType and remindType are captured here so applyRemind knows which text view to
        // update.
        dialog.findViewById(R.id.tv_complete).setOnClickListener(v -> applyRemind(selectType, remindType, dialog, v));

        noneOption = dialog.findViewById(R.id.tv_null);
        minute5Option = dialog.findViewById(R.id.tv_minute5);
        minute10Option = dialog.findViewById(R.id.tv_minute10);
        minute30Option = dialog.findViewById(R.id.tv_minute30);
        hour1Option = dialog.findViewById(R.id.tv_hour1);
        day1Option = dialog.findViewById(R.id.tv_day1);

        // Each option handler gets selectType to decide whether the tap records a reminder or a
        // repeat choice.
        noneOption.setOnClickListener(v -> onNoneSelected(selectType, v));
        minute5Option.setOnClickListener(v -> onMinute5Selected(selectType, v));
        minute10Option.setOnClickListener(v -> onMinute10Selected(selectType, v));
        minute30Option.setOnClickListener(v -> onMinute30Selected(selectType, v));
        hour1Option.setOnClickListener(v -> onHour1Selected(selectType, v));
        day1Option.setOnClickListener(v -> onDay1Selected(selectType, v));
    }

    /**
     * 显示日提醒弹窗
     */
    private void showDayRemindDialog(View view) {
        // remindType 0 makes applyRemind write the choice into dayRemindText.
        showOptionDialog(this, true, 1, 0);
    }

    /**
     * 显示生日提醒弹窗
     */
    private void showBirthRemindDialog(View view) {
        // Example: tapping the birthday reminder row opens the reminder layout with remindType 1;
        // tapping minute10Option calls highlightRemindOption(2) and stores that view's text in
        // selectedRemind; the complete button then has applyRemind copy it into birthRemindText.
        showOptionDialog(this, true, 1, 1);
    }

    /**
     * 显示类型3事件的提醒弹窗
     */
    private void showJnRemindDialog(View view) {
        // remindType 2 sends the confirmed choice to jnRemindText.
        showOptionDialog(this, true, 1, 2);
    }

    /**
     * 显示生日日期选择器
     */
    private void showBirthDatePicker(List<Integer> displayTypes, View view) {
        // Uses the three-entry display list; the chosen time is formatted into birthTimeText by
        // onBirthDateSelected.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.decode("", ""))
                .showBackNow(false)
                .setDisplayType(displayTypes)
                .setOnChoose(StringDecoder.decode("", ""), this::onBirthDateSelected)
                .build()
                .show();
    }

    /**
     * 显示类型3事件的日期选择器
     */
    private void showJnDatePicker(List<Integer> displayTypes, View view) {
        // Shares the birthday picker's display list; the chosen time is formatted into jnTimeText
        // by onJnDateSelected.
        new CardDatePickerDialog.Builder(this)
                .setTitle(StringDecoder.decode("", ""))
                .showBackNow(false)
                .setDisplayType(displayTypes)
                .setOnChoose(StringDecoder.decode("", ""), this::onJnDateSelected)
                .build()
                .show();
    }

    /**
     * 显示重复选项弹窗
     */
    private void showRepeatDialog(View view) {
        // selectType 2 opens the repeat layout; applyRemind ignores remindType for repeats and
        // always writes dayRepeatText.
        showOptionDialog(this, true, 2, 0);
    }

    // ======== 提醒选项点击回调 ========

    private void onNoneSelected(int selectType, View view) {
        // The index passed to highlightRemindOption matches the option's position, 0 to 5; what is
        // stored is the option's displayed text, not the index.
        highlightRemindOption(0);
        if (selectType == 1) selectedRemind = noneOption.getText().toString();
        else selectedRepeat = noneOption.getText().toString();
    }

    private void onMinute5Selected(int selectType, View view) {
        highlightRemindOption(1);
        if (selectType == 1) selectedRemind = minute5Option.getText().toString();
        else selectedRepeat = minute5Option.getText().toString();
    }

    private void onMinute10Selected(int selectType, View view) {
        highlightRemindOption(2);
        if (selectType == 1) selectedRemind = minute10Option.getText().toString();
        else selectedRepeat = minute10Option.getText().toString();
    }

    private void onMinute30Selected(int selectType, View view) {
        highlightRemindOption(3);
        if (selectType == 1) selectedRemind = minute30Option.getText().toString();
        else selectedRepeat = minute30Option.getText().toString();
    }

    private void onHour1Selected(int selectType, View view) {
        highlightRemindOption(4);
        if (selectType == 1) selectedRemind = hour1Option.getText().toString();
        else selectedRepeat = hour1Option.getText().toString();
    }

    private void onDay1Selected(int selectType, View view) {
        // Like the other option handlers, a later tap on a different option in the same dialog
        // overwrites the stored choice and moves the highlight.
        highlightRemindOption(5);
        if (selectType == 1) selectedRemind = day1Option.getText().toString();
        else selectedRepeat = day1Option.getText().toString();
    }

    /**
     * 高亮选中的提醒选项，取消其他选项的高亮
     */
    private void highlightRemindOption(int index) {
        // Each branch sets all six backgrounds so exactly one option looks checked; an index
        // outside 0 to 5 changes nothing.
        if (index == 0) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (index == 1) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (index == 2) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_checked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (index == 3) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_checked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (index == 4) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_checked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
        } else if (index == 5) {
            noneOption.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute5Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute10Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            minute30Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            hour1Option.setBackgroundResource(R.drawable.bg_add_remind_unchecked);
            day1Option.setBackgroundResource(R.drawable.bg_add_remind_checked);
        }
    }

    /**
     * 将选中的提醒/重复设置应用到界面
     */
    private void applyRemind(int selectType, int remindType, AlertDialog dialog, View view) {
        // Confirming without tapping an option writes nothing and only closes the dialog. For
        // reminders remindType 0, 1 or 2 selects the day, birthday or jn text view; a remindType
        // outside that range updates none.
        if (selectType == 1 && selectedRemind != null) {
            if (remindType == 0) dayRemindText.setText(selectedRemind);
            else if (remindType == 1) birthRemindText.setText(selectedRemind);
            else if (remindType == 2) jnRemindText.setText(selectedRemind);
        } else if (selectType != 1 && selectedRepeat != null) {
            dayRepeatText.setText(selectedRepeat);
        }
        // The dialog is dismissed in every case, whether or not a value was applied.
        dialog.dismiss();
    }

    // ======== 日期选择回调 ========

    private Unit onStartDateSelected(Long timestamp) {
        // The timestamp is unboxed and formatted with a decoded pattern; null is returned where
        // setOnChoose's Kotlin function type expects Unit.
        dayStartText.setText(DateUtils.formatMillis(timestamp.longValue(), StringDecoder.decode("", "")));
        return null;
    }

    private Unit onEndDateSelected(Long timestamp) {
        // Same conversion as for the start date, written into dayEndText.
        dayEndText.setText(DateUtils.formatMillis(timestamp.longValue(), StringDecoder.decode("", "")));
        return null;
    }

    private Unit onBirthDateSelected(Long timestamp) {
        // Same conversion, written into birthTimeText.
        birthTimeText.setText(DateUtils.formatMillis(timestamp.longValue(), StringDecoder.decode("", "")));
        return null;
    }

    private Unit onJnDateSelected(Long timestamp) {
        // Same conversion, written into jnTimeText.
        jnTimeText.setText(DateUtils.formatMillis(timestamp.longValue(), StringDecoder.decode("", "")));
        return null;
    }
}
