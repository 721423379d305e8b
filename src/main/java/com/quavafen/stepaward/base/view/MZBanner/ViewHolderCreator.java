/*
 * Factory interface whose createHolder returns a BannerViewHolder for the banner to use.
 */
package com.quavafen.stepaward.base.view.MZBanner;

public interface ViewHolderCreator<VH extends BannerViewHolder> {
    VH createHolder();
}
