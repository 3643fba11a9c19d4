// Stand-in for the Tencent LiteAV push SDK (com.tencent.liteav:LiteAVSDK_Professional, native code,
// which does not run on the JVM): the members the app calls. Nothing is captured, encoded or sent
// over RTMP; the pusher keeps its state and gives the push listener the SDK's events on the main
// thread: camera opened (1003), screen capture started (1004) or refused (-1308) as the system's
// screen-capture prompt answers, connected (1001) and push begun (1002) on start, network lost
// while pushing (-1307), and a silent volume (0) at the evaluation interval.
// It also plays the media server's part through that server's "stream ended" callback: when a
// begun push ends (stopped or network lost) it posts rtmp/on_publish_done?name={stream key} to the
// backend that the app's base URL setting names, with a stand-in recording as the body.
package com.tencent.rtmp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.rtmp.video.TXScreenCapture;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class TXLivePusher {
    private static final String TAG = "TXLivePusher";
    private static final String KEY_BASE_URL = "filoink.baseUrl";
    // the SDK's TXLiveConstants
    private static final int PUSH_EVT_CONNECT_SUCC = 1001;
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;
    private static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    private static final int PUSH_EVT_SCREEN_CAPTURE_SUCC = 1004;
    private static final int PUSH_ERR_NET_DISCONNECT = -1307;
    private static final int PUSH_ERR_SCREEN_CAPTURE_START_FAILED = -1308;

    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mPushListener;
    private ITXAudioVolumeEvaluationListener mVolumeListener;
    private int mVolumeIntervalMs;
    private String mUrl;
    private boolean mPushing;
    // the stream reaches the media server from PUSH_BEGIN until the push ends
    private boolean mBegun;
    private long mBeginAt;
    private String mKind;
    private boolean mCameraOn;
    private boolean mScreenOn;

    /**
     * onNetStatus is never called here, while the SDK sends the push's network status
     * periodically.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // One failed check ends the push here; the SDK first tries to reconnect before
            // reporting -1307.
            if (!isConnected()) {
                onNetworkLost();
                return;
            }
            if (mVolumeListener != null && mVolumeIntervalMs > 0) mVolumeListener.onAudioVolumeEvaluationNotify(0);
            mHandler.postDelayed(this, mVolumeIntervalMs > 0 ? mVolumeIntervalMs : 1000);
        }
    };

    public TXLivePusher(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeIntervalMs = intervalMs;
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
        mVolumeListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        // Always succeeds here, with no camera or permission involved; the SDK reports an
        // open-camera error when it cannot open one.
        mCameraOn = true;
        event(PUSH_EVT_OPEN_CAMERA_SUCC);
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        mCameraOn = false;
    }

    public void startScreenCapture() {
        TXScreenCapture.request(mContext, allowed -> {
            mScreenOn = allowed;
            event(allowed ? PUSH_EVT_SCREEN_CAPTURE_SUCC : PUSH_ERR_SCREEN_CAPTURE_START_FAILED);
        });
    }

    public void stopScreenCapture() {
        mScreenOn = false;
    }

    public void switchCamera() {
        mConfig.mFrontCamera = !mConfig.mFrontCamera;
    }

    /** There is a flashlight only while the camera is open. */
    public boolean turnOnFlashLight(boolean enable) {
        return mCameraOn;
    }

    /** 0: started; -1: not an rtmp:// URL. */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -1;
        mUrl = url;
        mPushing = true;
        mHandler.post(() -> {
            if (!mPushing) return;
            if (!isConnected()) {
                event(PUSH_ERR_NET_DISCONNECT);
                return;
            }
            mBegun = true;
            mBeginAt = System.currentTimeMillis();
            mKind = mConfig.mEnablePureAudioPush ? "audio" : mScreenOn ? "screen" : "camera";
            event(PUSH_EVT_CONNECT_SUCC);
            event(PUSH_EVT_PUSH_BEGIN);
            mHandler.postDelayed(mTick, mVolumeIntervalMs > 0 ? mVolumeIntervalMs : 1000);
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        endStream();
    }

    public boolean isPushing() {
        return mPushing;
    }

    private void onNetworkLost() {
        endStream();
        event(PUSH_ERR_NET_DISCONNECT);
    }

    private void endStream() {
        mHandler.removeCallbacks(mTick);
        if (!mBegun) return;
        mBegun = false;
        String recording = "stand-in " + mKind + " recording of " + mUrl + ", "
                + (System.currentTimeMillis() - mBeginAt) + " ms";
        publishDone(mUrl.substring(mUrl.lastIndexOf('/') + 1), recording.getBytes(StandardCharsets.UTF_8));
    }

    /** The media server's "stream ended" callback, sent off the main thread. */
    private void publishDone(String streamKey, byte[] recording) {
        String base = backendBaseUrl();
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "rtmp/on_publish_done?name="
                        + URLEncoder.encode(streamKey, "UTF-8")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(recording);
                }
                Log.d(TAG, "on_publish_done " + streamKey + ": " + c.getResponseCode());
                c.disconnect();
            } catch (IOException e) {
                Log.w(TAG, "on_publish_done " + streamKey + " failed", e);
            }
        }, "stand-in-media-server").start();
    }

    /** The backend's address: the app's setting (manifest meta-data, overridden by the system property). */
    private String backendBaseUrl() {
        String url = System.getProperty(KEY_BASE_URL);
        if (url != null) return url;
        try {
            Bundle meta = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? "" : meta.getString(KEY_BASE_URL, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void event(int event) {
        mHandler.post(() -> {
            // The Bundle is always empty here; the SDK fills in the event's description and time.
            if (mPushListener != null) mPushListener.onPushEvent(event, new Bundle());
        });
    }
}
