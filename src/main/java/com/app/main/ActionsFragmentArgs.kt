package com.app.main

import androidx.navigation.NavArgs

/**
 * The arguments of actionsFragment in the main graph, in the form Navigation's Safe Args generates
 * them. The fragments use only its class loader.
 */
data class ActionsFragmentArgs(
    val scheduleId: Int = -1
) : NavArgs
