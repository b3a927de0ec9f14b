package com.velsatia.zgdj.model.app.secretary;

/**
 * Reordering these constants changes ordinal() and compareTo results.
 */
public enum PayType {
    CommunistParty, //中共交费
    CommunistYouthLeague, // 中青交费
    Union // 工会交费
}
