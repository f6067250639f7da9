/*
 * Requests all statistics from the presenter as soon as the base fragment has set up its view.
 */
package com.app.main.rating.reviews

import android.os.Bundle
import android.view.View

class ReviewsTopFragment: ReviewsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getAllStatistics()
    }
}
