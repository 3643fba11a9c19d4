// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (not served by any registry): collects the
// options and sets them up on a player with build().
package com.shuyu.gsyvideoplayer.builder

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class GSYVideoOptionBuilder {
    private var url: String? = null
    private var cacheWithPlay = false
    private var videoTitle = ""

    fun setUrl(url: String?) = apply { this.url = url }

    fun build(player: StandardGSYVideoPlayer) {
        player.setUp(url ?: "", cacheWithPlay, videoTitle)
    }
}
