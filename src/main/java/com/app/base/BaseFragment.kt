/*
 * Abstract fragment base that inflates the subclass's layoutId as its view, and turns on and
 * inflates an options menu only when menuRes is not -1. It also holds an enabled back callback
 * that navigates up.
 */
package com.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

abstract class BaseFragment : Fragment() {

    val menuRes: Int = -1

    abstract val layoutId: Int

    /**
     * Created enabled; when it is registered and invoked, it calls navigateUp on this fragment's
     * NavController.
     */
    val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout parameters.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(menuRes != -1)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (menuRes != -1) {
            inflater.inflate(menuRes, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
