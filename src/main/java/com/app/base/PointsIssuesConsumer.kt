/*
 * Rx success consumer that passes each GetPointsIssuesResponse to the given PointsRepository's
 * onPointsIssues.
 */
package com.app.base

import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.core.repository.PointsRepository
import io.reactivex.functions.Consumer

class PointsIssuesConsumer(private val repository: PointsRepository): Consumer<GetPointsIssuesResponse> {

    override fun accept(t: GetPointsIssuesResponse) {
        repository.onPointsIssues(t)
    }
}
