/*
 * Two string constants naming error cases for null and illegal parameters.
 */
package com.velsatia.zgdj.core.utils;

public class CoreErrorCode {

    public static final String PARAM_NULL = "PARAM_NULL";

    public static final String PARAM_ILLEGAL = "PARAM_ILLEGAL";


}
