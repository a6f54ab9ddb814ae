/*
 * Drives the notes tab through a test host: each write taps the add icon, fills the latest
 * dialog's title and content, saves, and reads the note list's adapter count. The test counts the
 * notes already listed first, so notes stored earlier don't upset the totals it expects.
 */
package com.peltenia.ptphoto.tools.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J37: a note written in the notes tab is kept and listed again next time; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PrivateNotesTest {

    private int write(PrivateNotesFragment notes, String title, String content) {
        FragmentHost.tap(notes.requireView().findViewById(R.id.iv_add_note));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_title)).setText(title);
        ((EditText) input.findViewById(R.id.et_content)).setText(content);
        input.findViewById(R.id.tv_save).performClick();
        // Lets work posted by the save run before the list is counted, so the returned count
        // includes the new note.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) notes.requireView().findViewById(R.id.rv_notes)).getAdapter().getItemCount();
    }

    @Test
    public void noteIsKeptAndEmptyNoteRefused() {
        PrivateNotesFragment notes = new FragmentHost().show(new PrivateNotesFragment());
        shadowOf(Looper.getMainLooper()).idle();
        int before = ((RecyclerView) notes.requireView().findViewById(R.id.rv_notes)).getAdapter().getItemCount();

        assertEquals(before + 1, write(notes, "Shopping", "milk, bread"));
        // A blank title with empty content must leave the count at before + 1, so the dialog's
        // save refuses it.
        assertEquals(before + 1, write(notes, " ", ""));

        // A new fragment on a new host must list the same count, so the note comes back from
        // storage and not from the first fragment.
        PrivateNotesFragment again = new FragmentHost().show(new PrivateNotesFragment());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, ((RecyclerView) again.requireView().findViewById(R.id.rv_notes)).getAdapter().getItemCount());
    }
}
