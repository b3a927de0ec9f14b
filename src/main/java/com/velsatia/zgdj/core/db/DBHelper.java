/*
 * Lazily creates one shared cascade LiteOrm on sunmobile.db; later calls only change its debug
 * flag.
 */
package com.velsatia.zgdj.core.db;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

public class DBHelper {

    public static LiteOrm liteOrm;

    public static void getLiteOrm(Context context, boolean isDebugged){
        if(liteOrm == null){
            liteOrm = LiteOrm.newCascadeInstance(context, "sunmobile.db");
        }
        liteOrm.setDebugged(isDebugged);
    }
}
