/*
 * Opens the Wi-Fi password notebook with a stored value written first, adds one entry through the
 * add dialog, and checks that the list then holds one row and the empty view is hidden. It uses no
 * server.
 */
package com.peltenia.ptphoto.ui.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** J33: the Wi-Fi password notebook keeps and lists what is added. */
@RunWith(RobolectricTestRunner.class)
public class WifiNotebookTest {

    @Test
    public void addedPasswordIsListed() {
        // Written before the page is shown, so the page starts from this stored value and the
        // single row counted below is the one added here.
        KvCache.instance.putString(WifiRecordFragment.RECORDS_KEY, ""); // the hidden keys are all one key
        WifiRecordFragment notebook = new FragmentHost().show(new WifiRecordFragment());
        FragmentHost.tap(notebook.requireView().findViewById(R.id.add_button));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.ed_name)).setText("Home");
        ((EditText) add.findViewById(R.id.ed_password)).setText("secret12");
        add.findViewById(R.id.tv_add).performClick();
        // Idling runs the main thread's pending work, so the list and the empty view are updated
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = notebook.requireView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, notebook.requireView().findViewById(R.id.empty_view).getVisibility());
    }
}
