/*
 * Feeds CCPCountry entries into the country-code spinner. The closed spinner shows only "+" and
 * the phone code, while each drop-down row also shows the country name. Both methods reuse the
 * views that ArrayAdapter inflates and then overwrite their text.
 */
package com.app.narvesenLatvia.main.invite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.app.R
import com.hbb20.CCPCountry

class CountriesAdapter(context: Context, list: List<CCPCountry>) :
    ArrayAdapter<CCPCountry>(context, R.layout.spinner_item_country_code, R.id.text, list) {

    init {
        setDropDownViewResource(R.layout.spinner_item_country_code_dropdown_item)
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View {
        val itemView = super.getDropDownView(position, view, parent)
        // A null item gives the text "+null" here, because the template string does not skip a
        // null phone code.
        itemView.findViewById<TextView>(R.id.code).text = "+${getItem(position)?.phoneCode}"
        itemView.findViewById<TextView>(R.id.text).text = getItem(position)?.name
        return itemView
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val itemView = super.getView(position, view, parent)
        // The collapsed view reuses the R.id.text view for the code, so the selected row does not
        // show the country name.
        itemView.findViewById<TextView>(R.id.text).text = "+${getItem(position)?.phoneCode}"
        return itemView
    }
}
