/*
 * Holds one country entry as three strings (a name, a code and a short name), all set by the
 * constructor.
 */
package com.zalnetia.core.narvesenLatvia.screens.registration;

public final class CountryCode {
    
    private final String name;
    /**
     * Left non-final so setCode can replace it after construction.
     */
    private String code;
    private final String Short_name;
    
    public CountryCode(String name, String code, String Short_name) {
        this.name = name;
        this.code = code;
        this.Short_name = Short_name;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getShort_name() {
        return Short_name;
    }

    public final void setCode(String code) {
        this.code = code;
    }
}
