/*
 * Builds a dialog showing a title and an audio player for a URL taken from the dialog params, with
 * a close button that dismisses it. The holder saved in onCreateHolder is read again in
 * onViewDestroyed, so the player found by the same view id can be released when the view goes
 * away.
 */
package cn.dralatia.filoink.baselib.components.dialog

import android.view.LayoutInflater
import android.view.View
import cn.dralatia.android.quuikit.dialog.DialogHolder
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.audioPlayer.AudioPlayerView
import cn.dralatia.filoink.extensions.throttleFirstClick
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class FLAudioPlayerDelegate() : BaseDelegate() {

    /**
     * Set only in onCreateHolder and read only in onViewDestroyed; if it is still null there, the
     * safe calls skip the release.
     */
    private var mHolder: DialogHolder? = null

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_delegate_fl_audio_player, null)
    }

    override fun onCreateHolder(holder: DialogHolder, dialogInterface: QuDialog) {
        super.onCreateHolder(holder, dialogInterface)
        mHolder = holder
    }

    override fun onBindHolder(holder: DialogHolder, params: QuDialog.Params, dialog: QuDialog) {
        holder.setText(R.id.tv_title, params.parse("extras_title"))

        holder.getView<View>(R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }

        val player = holder.getView<AudioPlayerView>(R.id.audioPlayer)
        val url = params.parse<String>("url")
        val builder = GSYVideoOptionBuilder()
        builder.setUrl(url).build(player)

        // Playback starts from the player's own play button, through the throttled click extension
        // rather than a plain listener.
        player.getPlayBtn().throttleFirstClick {
            player.triggerPlay()
        }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        mHolder?.getView<AudioPlayerView?>(R.id.audioPlayer)?.release()
    }

}
