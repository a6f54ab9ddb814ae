/*
 * Shows a list of calendar events read through DbUtils and lets the user open one for editing or
 * add a new one. onCreate wires the views and keeps the launching intent. onResume then calls
 * loadEvents each time the screen comes back. loadEvents picks a query from an intent extra, binds
 * rows by event type and labels each date with getWeekday. Tapping a row queries again by the
 * row's title and hands the result to EventEditActivity, while the blank view shown for an empty
 * list opens AddEventActivity.
 */
package com.peltenia.ptphoto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Ou3bfOu39fO_2;
import com.tjym.cmsrbfq.R;
import com.peltenia.ptphoto.StringDecoder;
import com.peltenia.ptphoto.data.model.bean.EventDataInfo;
import com.peltenia.ptphoto.ui.adapter.CommonAdapter;
import com.peltenia.ptphoto.ui.adapter.ViewHolderUtils;
import com.peltenia.ptphoto.utils.DbUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EventDetailsActivity extends AppCompatActivity {

    private ListView eventList;

    private ImageView backButton;

    /**
     * Rows currently bound to the list; every loadEvents call replaces it in each branch, so it
     * holds the result of the latest query.
     */
    private List<EventDataInfo> events = new ArrayList<>();
    /**
     * Result of the last row-tap query, passed to EventEditActivity as a Serializable extra.
     */
    private List<EventDataInfo> selectedEvents = new ArrayList<>();
    /**
     * Launching intent captured in onCreate; loadEvents reads its extra, and the activity
     * lifecycle runs onCreate before onResume, so it is set by then.
     */
    private Intent intent;

    //点击添加日程
    private void openAddEvent(View v){
        // Only starts the add screen; the new event shows up because onResume reloads the list on
        // return.
        Intent intent = new Intent(this, AddEventActivity.class);
        startActivity(intent);
    }

    private void goBack(View v){
        onBackPressed();
    }

    private void loadEvents(){
        // Runs before the query so the list has its blank view; addEmptyView returns early on
        // later calls, so repeated resumes add no duplicates.
        addEmptyView(eventList);
        // Opens the shared database lazily if no other screen has done so yet, since the queries
        // below need it.
        if (DbUtils.getDatabase() == null) {
            DbUtils.init(this, StringDecoder.decode("", ""));
        }
            // The same extra is compared with three values in turn, and the first match picks a
            // filtered query with one fixed argument; a missing extra gives null from
            // getStringExtra, matches none and falls through to loading every event.
            if (StringDecoder.decode("", "").equals(intent.getStringExtra(StringDecoder.decode("", "")))) {
                events = DbUtils.queryList(EventDataInfo.class, StringDecoder.decode("", ""), new String[] { StringDecoder.decode("", "")});

            } else if (StringDecoder.decode("", "").equals(intent.getStringExtra(StringDecoder.decode("", "")))) {
                events = DbUtils.queryList(EventDataInfo.class, StringDecoder.decode("", ""), new String[] {StringDecoder.decode("", "")});
            } else if (StringDecoder.decode("", "").equals(intent.getStringExtra(StringDecoder.decode("", "")))) {
                events = DbUtils.queryList(EventDataInfo.class, StringDecoder.decode("", ""), new String[] {StringDecoder.decode("", "")} );
            } else {
                events = DbUtils.queryAll(EventDataInfo.class);
            }
        // convert runs for each visible row built from event_item, over the list just queried.
        eventList.setAdapter(new CommonAdapter<EventDataInfo>(this, events, R.layout.event_item) {
            @Override
            protected void convert(View convertView, EventDataInfo event) {
                ImageView mTipImgView = (ImageView) ViewHolderUtils.getView(convertView, R.id.iv_item);
                TextView mTimeTxtView = (TextView) ViewHolderUtils.getView(convertView, R.id.tv_time);
                TextView mTitleTxtView = (TextView) ViewHolderUtils.getView(convertView, R.id.tv_title);
                TextView mDayTxtView = (TextView) ViewHolderUtils.getView(convertView, R.id.tv_week);

                // Each event type reads its own date field (start time, birthday or getJnDay) for
                // both the time text and the weekday; if the date does not parse, the stack trace
                // is printed and the weekday text is left as it was.
                if (StringDecoder.decode("", "").equals(event.getEventType())){
                    mTipImgView.setImageResource(R.drawable.ic_item_day);
                    mTimeTxtView.setText(event.getStartTime());
                    mTitleTxtView.setText(event.getTitle());
                    try {
                        mDayTxtView.setText(getWeekday(event.getStartTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else if (StringDecoder.decode("", "").equals(event.getEventType())){
                    mTipImgView.setImageResource(R.drawable.ic_item_birthday);
                    mTimeTxtView.setText(event.getBirthday());
                    mTitleTxtView.setText(event.getTitle());
                    try {
                        mDayTxtView.setText(getWeekday(event.getBirthday()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else if (StringDecoder.decode("", "").equals(event.getEventType())){
                    mTipImgView.setImageResource(R.drawable.ic_item_jnday);
                    mTimeTxtView.setText(event.getJnDay());
                    mTitleTxtView.setText(event.getTitle());
                    try {
                        mDayTxtView.setText(getWeekday(event.getJnDay()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Parses strDate with a fixed pattern and maps Calendar.DAY_OF_WEEK to one of seven labels: a
     * Sunday gives DAY_OF_WEEK 1 and index 0, a Saturday gives 7 and index 6. A string that does
     * not match the pattern throws ParseException to the caller.
     */
    private String getWeekday(String strDate) throws ParseException {
        String [] weeks= {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
        Date date = new SimpleDateFormat(StringDecoder.decode("","")).parse(strDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int wek=calendar.get(Calendar.DAY_OF_WEEK)-1;
        if (wek < 0) {
            wek=0;  // DAY_OF_WEEK starts at 1, so the index runs from 0 to 6
        }
        return weeks[wek];
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        Ou3bfOu39fO_2.οOοοO(this, getResources().getColor(R.color.color_DA2B2B));

        eventList = (ListView) findViewById(R.id.lv_event);

        backButton = (ImageView) findViewById(R.id.iv_left);
        // The back arrow behaves like the system back key.
        backButton.setOnClickListener(v -> goBack(v));

        intent = getIntent();

        eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView mTitleTxtView = (TextView) view.findViewById(R.id.tv_title);
                // The row is identified by its displayed title text rather than its position; that
                // text is the only selection argument to a fixed query, and the whole result list
                // is passed on.
                selectedEvents=DbUtils.queryList(EventDataInfo.class,StringDecoder.decode("",""),new String[]{mTitleTxtView.getText().toString()});
                Intent intent = new Intent(getApplicationContext(), EventEditActivity.class);
                intent.putExtra(StringDecoder.decode("",""), (Serializable) selectedEvents);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list after returning from the add
        // or edit screens.
        loadEvents();
    }

    /**
     * Returns the list's empty view, creating it once: the blank layout is added to the ListView's
     * parent, which must be a ViewGroup, and the ListView shows it only while the adapter is
     * empty. T is an unchecked cast, so a caller expecting the wrong view type gets a
     * ClassCastException where the result is used.
     */
    protected <T extends View> T addEmptyView(ListView lv){
        if (lv.getEmptyView() != null) return (T) lv.getEmptyView();
        View view =  View.inflate(this,R.layout.event_blank_item,null);
        ((ViewGroup) lv.getParent()).addView(view);
        lv.setEmptyView(view);
        view.setOnClickListener(v->openAddEvent(v));
        return (T) view;
    }
}
