// Stand-in for Album 2.x (com.yanzhenjie.album) picker screens: the served library pulls the support
// library, which Maven can't jetify. This invisible activity hands the request to the system camera or
// picture picker and copies the chosen picture into the cache, so the caller gets a file path.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AlbumActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    /** The one request in flight: what to do with the path of the chosen picture (null: cancelled). */
    static Action<String> pending;

    private File target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        target = new File(getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            Uri out = FileProvider.getUriForFile(this, getPackageName() + ".album.provider", target);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    path = target.getAbsolutePath();
                } catch (Exception e) {
                    path = null;
                }
            } else if (target.exists()) {
                path = target.getAbsolutePath();
            }
        }
        Action<String> action = pending;
        pending = null;
        finish();
        if (action != null) action.onAction(path);
    }

    static void request(android.content.Context context, boolean camera, Action<String> onPath) {
        pending = onPath;
        Intent intent = new Intent(context, AlbumActivity.class).putExtra(EXTRA_CAMERA, camera);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Album.camera(context): takes a picture. */
    public static class Camera {
        private final android.content.Context context;
        private Action<String> result;

        Camera(android.content.Context context) { this.context = context; }

        public Camera image() { return this; }
        public Camera onResult(Action<String> result) { this.result = result; return this; }
        public void start() {
            request(context, true, path -> { if (path != null && result != null) result.onAction(path); });
        }
    }

    /** Album.image(context): chooses pictures. */
    public static class Choice {
        private final android.content.Context context;
        private Action<ArrayList<AlbumFile>> result;
        private Action<String> cancel;

        Choice(android.content.Context context) { this.context = context; }

        /**
         * Unlike the library, which lets the user tick several pictures in its own grid, this stub
         * opens the system picker and returns at most one file, so multipleChoice and selectCount
         * change nothing.
         */
        public Choice multipleChoice() { return this; }
        public Choice selectCount(int count) { return this; }
        /**
         * The column count, the camera tile and the widget's title and colours are all ignored
         * here, while the library applies them to its gallery screen.
         */
        public Choice columnCount(int count) { return this; }
        public Choice camera(boolean camera) { return this; }
        public Choice widget(com.yanzhenjie.album.api.widget.Widget widget) { return this; }
        public Choice onResult(Action<ArrayList<AlbumFile>> result) { this.result = result; return this; }
        public Choice onCancel(Action<String> cancel) { this.cancel = cancel; return this; }
        public void start() {
            request(context, false, path -> {
                if (path == null) {
                    if (cancel != null) cancel.onAction("");
                    return;
                }
                if (result == null) return;
                ArrayList<AlbumFile> files = new ArrayList<>();
                files.add(new AlbumFile(path));
                result.onAction(files);
            });
        }
    }
}
