// Stand-in for the Tencent LiteAV push SDK (native code, which does not run on the JVM): see
// TXLivePusher.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
