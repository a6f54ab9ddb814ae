package com.peltenia.ptphoto.ui.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** J26: the real-name check reads the age from the ID number; under 14 is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealNameAuthenticationDialogTest {

    /** An 18-digit ID number of someone born [years] ago, [daysLater] days after today's date. */
    private static String idBorn(int years, int daysLater) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        birth.add(Calendar.DAY_OF_MONTH, daysLater);
        return "110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(birth.getTime()) + "0010";
    }

    @Test
    public void ageFromTheIdNumberRefusesUnderFourteen() {
        RealNameAuthenticationDialog dialog =
                new RealNameAuthenticationDialog(RuntimeEnvironment.getApplication(), () -> { });
        assertEquals(13, dialog.getAgeFromIdCard(idBorn(14, 1)));
        assertEquals(14, dialog.getAgeFromIdCard(idBorn(14, 0)));
    }
}
