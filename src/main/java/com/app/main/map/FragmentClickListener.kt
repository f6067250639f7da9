package com.app.main.map

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.app.R
import com.app.base.BaseMvpFragment
import com.app.profile.ProfileFragment

/**
 * action fixes both the behaviour and the expected target: 0 needs a MapFragment, any other value
 * a ProfileFragment. A mismatched target fails the cast.
 */
class FragmentClickListener(
    private val target: BaseMvpFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val phone = (target as MapFragment).requireView().findViewById<TextView>(R.id.phone).text
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone.toString(), null))
                target.startActivity(intent)
            }
            else -> {
                val navController = (target as ProfileFragment).findNavController()
                // Navigates only from the profile destination, so a second tap after leaving does
                // nothing.
                if (navController.currentDestination?.id == R.id.profile) navController.navigate(
                    R.id.action_profile_to_consentsSettings
                )
            }
        }
    }
}
