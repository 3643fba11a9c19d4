// Stand-in for the Tencent LiteAV push SDK (native code, which does not run on the JVM): the push
// settings the app sets.
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean mFrontCamera = true;
    boolean mEnablePureAudioPush = false;

    public void setFrontCamera(boolean front) {
        mFrontCamera = front;
    }

    public void enablePureAudioPush(boolean enable) {
        mEnablePureAudioPush = enable;
    }
}
