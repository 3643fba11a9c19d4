/*
 * Activity that finishes right after it is created and shows no content.
 */
package cn.dralatia.filoink.empty

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class EmptyActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

}
