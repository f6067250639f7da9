package com.app.base

import android.view.View
import com.app.narvesenLatvia.main.MainActivity

/**
 * Forwards a click to MainActivity's onLeftMenuHeaderClocked, passing the header layout given at
 * construction rather than the clicked view.
 */
class LeftMenuHeaderClickListener(
    private val activity: MainActivity,
    private val headerLayout: View
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onLeftMenuHeaderClocked(headerLayout)
    }

}
