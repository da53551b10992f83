// Stand-in for the ConvenientBanner 2.0.x holder.CBViewHolderCreator, written from this app's calls.
package com.bigkoo.convenientbanner.holder;

/** Gives a new Holder for each page. */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
