/*
 * Maps an API points issue to an entity; id 0 lets Room autogenerate it.
 */
@file:JvmName("PointsIssueKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.PointsIssuesModel

fun PointsIssuesModel.toPointsIssue(): PointsIssue {
    return PointsIssue(0, timestamp?.time, pointsChange, bonusPoints, expirationDate?.time, description, type)
}
