/*
 * Declares a single callback taking no arguments and returning nothing.
 */
package com.velsatia.zgdj.core.download;

public interface DownloadTaskEndListaner {

    public void OnTaskEndListener();
}
