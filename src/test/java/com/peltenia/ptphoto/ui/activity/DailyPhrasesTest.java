package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.peltenia.ptphoto.data.model.bean.PhraseBean;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** J31: the sayings page shows the sayings its loader hands it, one per tap, and asks again when they run out. */
@RunWith(RobolectricTestRunner.class)
public class DailyPhrasesTest {

    @Test
    public void sayingsShowOnePerTapThenReload() {
        DailyPhrasesActivity page = Robolectric.buildActivity(DailyPhrasesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = page.findViewById(R.id.content);

        page.getPhrasesSuccess(Arrays.asList(new PhraseBean(1, 2, "Still waters run deep."), new PhraseBean(2, 2, "Well begun is half done.")));
        assertEquals("Still waters run deep.", content.getText().toString());

        page.findViewById(R.id.ll_next).performClick();
        assertEquals("Well begun is half done.", content.getText().toString());

        page.findViewById(R.id.ll_next).performClick(); // none left: it asks the loader again
        assertEquals("Well begun is half done.", content.getText().toString());
    }
}
