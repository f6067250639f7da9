/*
 * Behaves as ActionsFragment, and redeclares the same Activities section ids. It registers its own
 * section-name observer, which sets the MainActivity toolbar title and hides the logo on each
 * update.
 */
package com.app.narvesenLatvia.main.activity

import androidx.lifecycle.LiveData
import com.app.narvesenLatvia.main.MainActivity
import com.zalnetia.core.model.Sections

open class HomeActionsFragment : ActionsFragment() {
    override val sectionId = Sections.Activities.number
    override val actionSectionId = Sections.Activities.number

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun showSectionName(sectionName: LiveData<String>) {
        sectionName.observe(viewLifecycleOwner,  {
            (activity as MainActivity).setToolbarTitle(it)
            (activity as MainActivity).setToolbarLogo(false)
        })
    }
}
