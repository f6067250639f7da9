/*
 * Wraps a list of CountryCode entries in one object, storing and returning the same list reference
 * it was given, so every holder of that reference sees the same changes.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration;

import java.util.List;

public final class CountryCodeWrapper {
    
    private final List<CountryCode> countries;

    public CountryCodeWrapper(List<CountryCode> countries) {
        this.countries = countries;
    }

    public final List<CountryCode> getCountries() {
        return countries;
    }
}
