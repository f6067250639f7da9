/*
 * Maps an API points program to an entity, leaving id 0 for Room to generate.
 */
@file:JvmName("PointsProgramKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.PointsProgramModel

fun PointsProgramModel.toPoints(): PointsProgram {
    return PointsProgram(0L, periodType, pointsBalance, timestamp.time, earnedPoints, usedPoints, expiredPoints)
}
