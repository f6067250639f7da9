/*
 * Holds registration data as LiveData so fragments sharing this ViewModel can read what another
 * one set: the chosen store and the user profile fields. Values are set with .value, which
 * LiveData allows only on the main thread.
 */
package com.zalnetia.core.screens.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnetia.core.db.model.ExternalIdentifier
import com.zalnetia.core.db.model.Store

class SharedViewModel : ViewModel() {
    val sharedData = MutableLiveData<Store>()
    val sharedName = MutableLiveData<String>()
    val sharedGender = MutableLiveData<String>()
    val sharedEmail = MutableLiveData<String>()
    val sharedIdentifier = MutableLiveData<List<ExternalIdentifier>>()
    val sharedBirthday = MutableLiveData<Long>()

    /**
     * Observers get null for every field afterwards, so they must handle null.
     */
    fun clearSharedData() {
        sharedData.value = null
        sharedName.value = null
        sharedGender.value = null
        sharedEmail.value = null
        sharedBirthday.value = null
        sharedIdentifier.value = null
    }

    fun getStoreName(): String {
        // Returns placeholder text when no store has been shared.
        return sharedData.value?.name ?: "store name is empty !!"
    }

    fun share(store: Store) {
        sharedData.value = store
    }

    /**
     * Sets each field in turn, so an observer of one field may run before the later fields change.
     */
    fun shareUserProfile(
        name: String,
        gender: String,
        email: String,
        birthday: Long,
        identifier: List<ExternalIdentifier>
    ) {
        sharedName.value = name
        sharedGender.value = gender
        sharedEmail.value = email
        sharedBirthday.value = birthday
        sharedIdentifier.value = identifier
    }
}
