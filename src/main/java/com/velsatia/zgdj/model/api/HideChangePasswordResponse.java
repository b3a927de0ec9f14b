/*
 * Holds one boolean flag that starts as false; the class has a getter for it but no setter.
 */
package com.velsatia.zgdj.model.api;

public class HideChangePasswordResponse extends ApiResponse{
    private boolean isHide = false;

    public boolean isHide() {
        return isHide;
    }
}
