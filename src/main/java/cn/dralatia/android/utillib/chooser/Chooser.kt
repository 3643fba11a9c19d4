package cn.dralatia.android.utillib.chooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import java.util.Locale

/**
 * Opens the file at [url] in a viewer picked for its kind, told by the extension of its name; a kind
 * with no known type, or one no installed app can view, runs [notSupport] instead.
 */
class Chooser(
    private val context: Context,
    private val title: String,
    private val url: String,
    private val notSupport: () -> Unit
) {
    fun start() {
        val uri = Uri.parse(url)
        // A path ending in "b.PDF" gives "pdf". The query is not part of lastPathSegment, and a
        // name with no dot yields no type.
        val extension = uri.lastPathSegment.orEmpty().substringAfterLast('.', "").toLowerCase(Locale.ROOT)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
        // Checked before createChooser, since the chooser intent always resolves and would hide
        // that no app fits.
        if (type == null || intent.resolveActivity(context.packageManager) == null) {
            notSupport()
            return
        }
        // The title heads the system's list of apps that can view this kind.
        val chooser = Intent.createChooser(intent, title)
        if (context !is Activity) {
            // Starting an activity from a non-Activity context requires a new task.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}

fun Context.choose(title: String, url: String, notSupport: () -> Unit): Chooser =
    Chooser(this, title, url, notSupport)

/**
 * Throws when the fragment is not attached to a context.
 */
fun Fragment.choose(title: String, url: String, notSupport: () -> Unit): Chooser =
    Chooser(requireContext(), title, url, notSupport)
