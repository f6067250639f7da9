/*
 * Bundles three unrelated callbacks in one object. Each callback casts the same receiver to a
 * different type: onChanged to InviteFragment, onComplete to MainActivity and apply to
 * AuthRepository. Calling a callback on an object built for a different receiver throws
 * ClassCastException.
 */
package com.app.main.invite

import android.widget.ImageView

import androidx.lifecycle.Observer

import com.app.BuildConfig
import com.app.R
import com.app.narvesenLatvia.main.MainActivity
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.repository.AuthRepository

import com.zalnetia.api.interfaces.ZalneTiaService

import io.reactivex.functions.Function

import org.koin.core.context.GlobalContext

// Shared callback holder; the receiver's type depends on which callback is used
class SharedCallbacks(private val receiver: Any) :
    Observer<Any?>, OnCompleteListener<Any?>, Function<Any, Any> {

    override fun onChanged(value: Any?) {
        val fragment = receiver as InviteFragment
        val items = value as List<*>
        // The value must be a List; only its first element is used, cast to Coupon, and an empty
        // list changes nothing.
        if (items.isNotEmpty()) {
            val coupon = items[0] as Coupon
            Glide.with(fragment.requireView().findViewById<ImageView>(R.id.topImage)).load(coupon.topImageUrl)
                .into(fragment.requireView().findViewById<ImageView>(R.id.topImage))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val activity = receiver as MainActivity
        if (task.isSuccessful) {
            // A successful task whose result is null makes the !! throw; a failed task is ignored.
            val result = task.result as String?
            activity.presenter.registerDevice(result!!, BuildConfig.VERSION_NAME)
        }
    }

    /**
     * receiver must be an AuthRepository and value an UpdateUserProfileRequest, or the casts
     * throw. The repository's service (the Koin single) sends the update.
     */
    override fun apply(value: Any): Any =
        (receiver as AuthRepository).let {
            // The receiver is only cast, never used; the update goes through the globally
            // registered service, and its return value is passed on as this function's result.
            GlobalContext.get().koin.get<ZalneTiaService>().updateUserProfile(value as UpdateUserProfileRequest)
        }
}
