// Stand-in for the ConvenientBanner 2.0.x listener.OnItemClickListener, written from this app's calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
