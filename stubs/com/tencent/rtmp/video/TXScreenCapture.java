// Stand-in for the Tencent LiteAV push SDK (native code, which does not run on the JVM): its
// assistant activity asks the system for the screen capture (MediaProjection) and tells the pusher
// whether the user allowed it; nothing is captured.
package com.tencent.rtmp.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

public class TXScreenCapture {
    private static final int REQUEST_CODE = 100;

    public interface OnCaptureResult {
        void onCaptureResult(boolean allowed);
    }

    private static OnCaptureResult sCallback;

    /** Opens the assistant activity (as a new task: ctx may be the application). */
    public static void request(Context ctx, OnCaptureResult callback) {
        sCallback = callback;
        ctx.startActivity(new Intent(ctx, TXScreenCaptureAssistantActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static class TXScreenCaptureAssistantActivity extends Activity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MediaProjectionManager manager = (MediaProjectionManager) getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // the system answers RESULT_OK with the projection's data when the user allows it
            OnCaptureResult callback = sCallback;
            sCallback = null;
            if (callback != null) callback.onCaptureResult(resultCode == RESULT_OK && data != null);
            finish();
        }
    }
}
