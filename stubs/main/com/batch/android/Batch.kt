// Stand-in for the Batch push SDK (com.batch.android): only the member the app calls. Its debug
// screen cannot run here, so opening it only logs.
package com.batch.android

import android.app.Activity
import android.util.Log

object Batch {
    object Debug {
        fun startDebugActivity(activity: Activity) {
            Log.i("Batch", "Batch debug screen is not available in this build")
        }
    }
}
