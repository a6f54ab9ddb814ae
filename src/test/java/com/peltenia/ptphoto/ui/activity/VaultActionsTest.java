package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;

import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean;
import com.peltenia.ptphoto.ui.widget.dialog.PrivateResourceLoadingDialog;
import com.peltenia.ptphoto.utils.FilePrivacyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * J7: restore, delete and rename the selected vault items. The loading dialog the restore and delete
 * actions show first reads a dimension by a hidden name and cannot open here, so restore runs from
 * the step after it and delete through the file engine it calls.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultActionsTest {

    private final File privateDir = RuntimeEnvironment.getApplication().getFilesDir();

    private PrivacyAssetsActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAssetsActivity.class);
        return Robolectric.buildActivity(PrivacyAssetsActivity.class, intent).setup().get();
    }

    private File hidden(String name) throws Exception {
        File file = new File(privateDir, name);
        Files.write(file.toPath(), new byte[]{7});
        return file;
    }

    private static PrivateResourceBean bean(File file, String oldPath) {
        PrivateResourceBean bean = new PrivateResourceBean();
        bean.setAbsolutePath(file.getAbsolutePath());
        bean.setOldPath(oldPath);
        bean.setSuffix(".jpg");
        return bean;
    }

    private static void waitFor(File file, boolean exists) throws InterruptedException {
        for (int i = 0; i < 100 && file.exists() != exists; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void restoreSendsEachFileBackToItsOwnFolder() throws Exception {
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        File first = hidden(".a.jpg");
        File second = hidden(".b.jpg");
        // the first has no folder on record: it stays, and the second still goes to its own folder
        PrivacyAssetsActivity activity = launch();
        List<PrivateResourceBean> selected = Arrays.asList(bean(first, null), bean(second, album.getAbsolutePath()));
        Ref.ObjectRef<ArrayList<String>> paths = new Ref.ObjectRef<>();
        paths.element = new ArrayList<>();
        Ref.ObjectRef<ArrayList<String>> folders = new Ref.ObjectRef<>();
        folders.element = new ArrayList<>();
        Ref.ObjectRef<PrivateResourceLoadingDialog> dialog = new Ref.ObjectRef<>();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RestoreSelectedFilesKt.restoreSelectedFiles(selected, activity, paths, folders, dialog, continuation));
        File restored = new File(album, "b.jpg");
        waitFor(restored, true);
        assertTrue(restored.exists());
        assertFalse(second.exists());
        assertTrue(first.exists());
    }

    @Test
    public void deleteAndRenameActOnTheSelectedFiles() throws Exception {
        PrivacyAssetsActivity activity = launch();
        File gone = hidden(".c.jpg");
        boolean[] done = {false};
        FilePrivacyUtils.INSTANCE.deleteFiles(activity, Collections.singletonList(gone.getAbsolutePath()), () -> done[0] = true);
        assertFalse(gone.exists());
        assertTrue(done[0]);

        File named = hidden(".d.jpg");
        new PrivacyAssetsActivityClickHandler(Collections.singletonList(bean(named, "")), activity).invoke("trip");
        File renamed = new File(privateDir, ".trip.jpg");
        waitFor(renamed, true);
        assertTrue(renamed.exists());
        assertFalse(named.exists());
        assertEquals(1, new File(privateDir, ".trip.jpg").length());
    }
}
