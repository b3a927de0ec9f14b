package com.velsatia.zgdj.utils.widget.convenientbanner.holder;

/**
 * Gives ConvenientBanner a new Holder for each page it builds.
 */
public interface CBViewHolderCreator<VH> {
    VH createHolder();
}
